package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase Messaging's FcmBroadcastProcessor (not served here); bindService = bindToMessagingService, here with nothing to bind: result -1. */
public final class ServiceStarter {
    public static final Object LOCK = new Object();

    private ServiceStarter() {
    }

    public static Task<Integer> bindService(Context context, Intent intent) {
        return Tasks.forResult(-1);
    }
}
