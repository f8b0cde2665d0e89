/*
 * Applies a call-state change to the in-call screen as a Runnable, with the action chosen by an
 * integer code. Code 0 shows the single-call buttons and restarts the activity's timer runnable.
 * Code 1 only schedules a new instance with code 2 after 500 ms. Code 2, like any other value,
 * marks the screen as finishing when the call is ending, and otherwise refreshes it from
 * CallManager.
 */
package app.ui.actions;

import android.os.Handler;
import android.telecom.Call;
import android.view.View;

import callcontrol.CallManager;
import callstate.CallDisplayState;
import phone.contacts.dialer.calls.activity.CallScreenActivity;
import app.swipe.ActiveCallHolder;

public final class CallStateUpdater implements Runnable {

    public final int actionType;

    public final CallScreenActivity activity;

    public CallStateUpdater(CallScreenActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                this.activity.holdButton.setVisibility(View.VISIBLE);
                this.activity.addCallButton.setVisibility(View.VISIBLE);
                this.activity.swapButton.setVisibility(View.INVISIBLE);
                this.activity.mergeButton.setVisibility(View.INVISIBLE);
                // Removing before posting leaves at most one pending copy of timerRunnable, so
                // repeated runs do not stack timers.
                this.activity.handler.removeCallbacks(this.activity.timerRunnable);

                this.activity.handler.post(this.activity.timerRunnable);
                break;
            case 1:
                CallScreenActivity activity = this.activity;

                // Wait briefly and update UI again
                new Handler().postDelayed(new CallStateUpdater(activity, 2), 500);

                break;

            default:
                CallScreenActivity activity2 = this.activity;

                CallDisplayState m = CallManager.getInstance().getDisplayState();
                if (m instanceof ActiveCallHolder) {
                    int cn = ((ActiveCallHolder) m).call.getState();
                    // States 7 and 10 set finishing, and any other state clears it. When the
                    // display state is not an ActiveCallHolder, the previous value is kept.
                    activity2.finishing = cn == 7 || cn == 10;
                }
                if (!activity2.finishing) {
                    activity2.refreshCallUi();

                    // The cast makes this Call.getState(); only in state 3 (STATE_HOLDING) are the
                    // display updated and hold toggled.
                    if (CallManager.getInstance().currentCall != null && ((Call) CallManager.getInstance().currentCall).getState() == 3) {
                        activity2.setCallDisplay((Call) CallManager.getInstance().currentCall);

                        CallManager callManager = CallManager.getInstance();
                        Call call = (Call) callManager.currentCall;
                        // call was just checked to be non-null, so the false fallback applies only
                        // if currentCall changed between the reads.
                        boolean isCurrentCallOnHold = call != null ? CallManager.getCallState(call) == 3 : false;

                        if (isCurrentCallOnHold) {
                            ((Call) callManager.currentCall).unhold();
                        } else {
                            ((Call) callManager.currentCall).hold();
                        }

                    }
                }
                break;
        }
    }
}
