/*
 * Click listener bound to a dialog on a BaseActvitiy. Mode 0 closes the dialog and sends the user
 * to the system app details page for this package. Every other mode sends the
 * CLEAR_SELECTED_RECENT_LIST_DATA intent as an in-app broadcast and then closes the dialog.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import phone.contacts.dialer.calls.activity.BaseActvitiy;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    // 0: open the app settings, otherwise clear the selected recent calls
    public final int mode;
    public final BaseActvitiy activity;
    public final Dialog dialog;

    public PermissionSettingsClickListener(BaseActvitiy baseActvitiy, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = baseActvitiy;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                BaseActvitiy baseActvitiy = this.activity;
                Dialog dialog = this.dialog;
                baseActvitiy.getClass();
                // LocalBroadcastManager delivers only to receivers registered with it in this
                // process. The dialog closes after the broadcast is sent.
                LocalBroadcastManager.getInstance(baseActvitiy).sendBroadcast(new Intent("CLEAR_SELECTED_RECENT_LIST_DATA"));
                dialog.dismiss();
                return;
            }
            case 1: {
                BaseActvitiy baseActvitiy = this.activity;
                Dialog dialog = this.dialog;
                baseActvitiy.getClass();
                LocalBroadcastManager.getInstance(baseActvitiy).sendBroadcast(new Intent("CLEAR_SELECTED_RECENT_LIST_DATA"));
                dialog.dismiss();
                return;
            }
            case 0: {
                BaseActvitiy baseActvitiy = this.activity;
                Dialog dialog = this.dialog;
                baseActvitiy.getClass();
                dialog.dismiss();
                // The dialog is dismissed before the settings screen starts.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI with this app's package name selects its own details page.
                // Request code 9090 is what the activity's onActivityResult gets back when the
                // user returns.
                intent.setData(Uri.parse("package:" + baseActvitiy.getPackageName()));
                baseActvitiy.startActivityForResult(intent, 9090);
            }
        }
    }
}
