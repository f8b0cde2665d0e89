/*
 * Receives broadcasts on behalf of a CallScreenActivity and acts by mode. Mode 0 ends the call and
 * closes the task on a disconnect action. Any other mode hides the active-call screen while the
 * dialer pad is shown, and shows it otherwise.
 */
package app.ui.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import phone.contacts.dialer.calls.activity.CallScreenActivity;
import phone.contacts.dialer.calls.service.MyInCallService;

public final class CallScreenReceiver extends BroadcastReceiver {

    public final int mode;
    public final CallScreenActivity activity;

    public CallScreenReceiver(CallScreenActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode){
            case 0:{
                // getAction() is checked for null first, so a broadcast without an action is
                // ignored instead of throwing.
                if (intent.getAction() != null && intent.getAction().equals("com.example.ACTION_CALL_DISCONNECTED")) {
                    // The static declined flag on MyInCallService is raised before the screen ends
                    // the call and removes its task.
                    MyInCallService.declined = true;
                    // Handle call disconnection
                    activity.endCallAndFinish();
                    activity.finishAndRemoveTask();
                }
                break;
            }
            default:{
                if (activity.dialerLayout.isShown()) {
                    activity.activeScreen.setVisibility(View.GONE);
                } else {
                    activity.activeScreen.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
