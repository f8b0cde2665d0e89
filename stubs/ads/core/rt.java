package ads.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for Firebase Messaging's SyncTask (not served here): a() context, b() whether the device is online, w its FirebaseMessaging. */
public class rt {
    public final com.google.firebase.messaging.FirebaseMessaging w;
    private final Context context;

    public rt(com.google.firebase.messaging.FirebaseMessaging messaging, Context context) {
        this.w = messaging;
        this.context = context;
    }

    public final Context a() {
        return context;
    }

    public final boolean b() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
