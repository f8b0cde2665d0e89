package app.swipe;

import android.app.NotificationManager;
import android.content.Context;

/** The missed-call notification's context and the system notification service it posts through. */
public final class CallNotificationManager {

    public final Context context;
    public final Context appContext;
    public final NotificationManager notificationManager;

    public CallNotificationManager(Context context) {
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
