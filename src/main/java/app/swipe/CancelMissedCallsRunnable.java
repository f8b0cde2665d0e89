package app.swipe;

import android.telecom.TelecomManager;

/**
 * Clears the missed-call notifications again shortly after the app's own one was posted: mode 0 the
 * system's (telecom), any other mode the app's (id 1).
 */
public final class CancelMissedCallsRunnable implements Runnable {

    public final CallNotificationManager manager;
    public final TelecomManager telecomManager;
    public final int mode;

    public CancelMissedCallsRunnable(CallNotificationManager manager, TelecomManager telecomManager, int mode) {
        this.manager = manager;
        this.telecomManager = telecomManager;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            telecomManager.cancelMissedCallsNotification();
        } else {
            manager.notificationManager.cancel(1);
        }
    }
}
