/*
 * Click listener for a SIM choice dialog. It places a call to the stored number through
 * placeCallWithAccount, using the subscription id of the chosen SIM, and then closes the dialog.
 */
package app.ui.actions;

import android.app.Dialog;
import android.telephony.SubscriptionInfo;
import android.view.View;

import java.util.List;

import phone.contacts.dialer.calls.activity.BaseActvitiy;

public final class SimSelectClickListener implements View.OnClickListener {
    // index of the SIM subscription to call with
    public final int mode;
    public final BaseActvitiy activity;
    public final List subscriptions;
    public final String number;
    public final Dialog dialog;

    public SimSelectClickListener(BaseActvitiy baseActvitiy, List list, String string, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = baseActvitiy;
        this.subscriptions = list;
        this.number = string;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Only mode 0 picks index 0; any other value, for example 2, picks index 1. Non-zero
            // modes therefore need at least two subscriptions, or get throws
            // IndexOutOfBoundsException.
            default: {
                BaseActvitiy baseActvitiy = this.activity;
                List list = this.subscriptions;
                String string = this.number;
                Dialog dialog = this.dialog;
                baseActvitiy.getClass();
                baseActvitiy.placeCallWithAccount(((SubscriptionInfo) list.get(1)).getSubscriptionId(), string);
                // The call is placed before the dismiss, so if placeCallWithAccount throws, the
                // dialog stays open.
                dialog.dismiss();
                return;
            }
            case 0: {
                BaseActvitiy baseActvitiy = this.activity;
                List list = this.subscriptions;
                String string = this.number;
                Dialog dialog = this.dialog;
                baseActvitiy.getClass();
                baseActvitiy.placeCallWithAccount(((SubscriptionInfo) list.get(0)).getSubscriptionId(), string);
                dialog.dismiss();
                return;
            }
        }
    }
}
