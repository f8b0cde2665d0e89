package refresh;

import android.telecom.Call;

import java.util.Locale;

import callcontrol.CallManager;

import phone.contacts.dialer.calls.activity.CallScreenActivity;

/**
 * The call timer: shows the time since the current call connected as mm:ss (h:mm:ss past an hour)
 * and posts itself again a second later. The screen removes it from its handler to stop it.
 */
public final class CallScreenRefresher implements Runnable {
    public final int kind;
    public final CallScreenActivity activity;

    public CallScreenRefresher(int kind, CallScreenActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Call call = (Call) CallManager.getInstance().currentCall;
        if (call == null) {
            return;
        }
        long connectTime = call.getDetails().getConnectTimeMillis();
        // 0 until the call is connected: nothing to count yet.
        if (connectTime > 0) {
            long elapsed = System.currentTimeMillis() - connectTime;
            activity.callElapsedMillis = elapsed;
            long seconds = elapsed / 1000;
            String text = seconds >= 3600
                    ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
                    : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            activity.callingStateText.setText(text);
        }
        activity.handler.postDelayed(this, 1000L);
    }
}
