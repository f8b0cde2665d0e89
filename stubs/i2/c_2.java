package i2;

import android.content.Intent;

/** Stand-in for WorkManager's BroadcastReceiverConstraintTracker as EventReceiver kind 1 calls it (library inside, never run); f = onBroadcastReceive. */
public class c_2 {
    public void f(Intent intent) {
    }
}
