/*
 * Handles clicks on a call-screen dialog choice. Mode 0 passes 30 to performCallAction and any
 * other mode passes 60; in both cases the activity's dialog is then dismissed.
 */
package app.ui.actions;

import android.view.View;

import phone.contacts.dialer.calls.activity.CallScreenActivity;

public final class CallScreenDelayListener implements View.OnClickListener {

    public final int mode;
    public final CallScreenActivity activity;

    public CallScreenDelayListener(CallScreenActivity activity, int mode) {
        this.mode = mode; this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                activity.performCallAction(30);
                activity.dialog.dismiss();
                break;
            }
            default:{
                activity.performCallAction(60);
                activity.dialog.dismiss();
                break;
            }
        }
    }
}
