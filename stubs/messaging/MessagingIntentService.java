package messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase Messaging's EnhancedIntentService (not served here). No messages arrive here; none is started. */
public abstract class MessagingIntentService extends Service {
    public static int SERVICE_STATE;

    /** finishTask: stops the service once the intent is handled. */
    public final void finishTask(Intent intent) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
