package callui;

import android.telecom.Call;
import android.view.View;

import phone.contacts.dialer.calls.activity.CallScreenActivity;

/**
 * Shows the held-call panel and Swap and Merge while a second call is on hold, else hides them; runs on the
 * main thread.
 */
public final class CallUiUpdater implements Runnable {
    public final CallScreenActivity activity;
    public final boolean hasCall;
    public final Call call;
    public final int kind;

    public CallUiUpdater(CallScreenActivity activity, boolean hasCall, Call call, int kind) {
        this.activity = activity;
        this.hasCall = hasCall;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.holdLayout.setVisibility(hasCall ? View.VISIBLE : View.GONE);
        // A call on hold: Swap and Merge in place of Hold and Add call, as the STATE_HOLDING branch has them.
        activity.holdButton.setVisibility(hasCall ? View.INVISIBLE : View.VISIBLE);
        activity.addCallButton.setVisibility(hasCall ? View.INVISIBLE : View.VISIBLE);
        activity.swapButton.setVisibility(hasCall ? View.VISIBLE : View.INVISIBLE);
        activity.mergeButton.setVisibility(hasCall ? View.VISIBLE : View.INVISIBLE);
    }
}
