/*
 * Click listener that closes the dialog it was built with. The mode is fixed at construction and
 * ties one instance to one button. Only modes 3 and 4 touch anything beyond the dialog, by calling
 * setAudioRoute on the static MyInCallService.instance before closing; mode 3 passes route 2 and
 * mode 4 passes route 8.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import app.dialer.ui.SettingsFragment;

import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.activity.CallScreenActivity;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.QuickResponseActivity;
import phone.contacts.dialer.calls.service.MyInCallService;

public final class DismissDialogListener implements View.OnClickListener {
    // selects the screen the dialog belongs to; 3 and 4 also switch the audio route
    public final int mode;
    /**
     * The dialog is held by reference and dismissed by every mode.
     */
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Apart from 3 and 4, every mode does the same thing: it dismisses the dialog and nothing
        // else.
        switch (this.mode) {
            // Values outside the listed cases, such as 13 or -1, land here and also just dismiss.
            default: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 12: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 11: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 10: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 9: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 8: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 7: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 6: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 5: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 4: {
                // The route is set before dismissing. If MyInCallService.instance is null, the
                // NullPointerException stops the handler and the dialog stays open.
                MyInCallService.instance.setAudioRoute(8);
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 3: {
                // This uses the same order as mode 4, with route 2 instead of 8.
                MyInCallService.instance.setAudioRoute(2);
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 2: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 0: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
            }
        }
    }
}
