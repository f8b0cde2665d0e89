/*
 * Dismisses the dialog, then builds an explicit intent for the device maker's auto-start screen,
 * one component for kind 0 and another for any other kind. If no installed activity resolves it,
 * the intent becomes the system details page for this app. The launch flag is set before the
 * activity starts.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.ads.ActivityFlags;
import app.swipe.PrefsHelper;
import phone.contacts.dialer.calls.activity.MainActivity;

/**
 * The auto-start dialogs' allow button: it opens the maker's auto-start settings (0 Xiaomi, 1 vivo;
 * the app's own settings page where that screen is missing). For vivo the dialog is not asked again.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(MainActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        if (kind == 0) {
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else {
            // Stored before the launch, so it holds even when the fallback page opens.
            PrefsHelper.putBoolean(activity, "AUTO_START_DIALOG_CHECK", false);
            intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        }
        ActivityFlags.externalActivityLaunched = true;
        // resolveActivity is null when that component is not on the device, such as a kind 0
        // screen on another maker's phone.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
