/*
 * Handles a dialog button by opening the system's app-details page for this app's own package,
 * where permissions can be changed, and then closes the dialog.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;

/** The "Settings" button of the permission-needed dialog: opens this app's details page. */
public final class ActivityRef implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProfileUpdateActivity activity;

    public ActivityRef(int kind, ProfileUpdateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The package-scheme uri built from the activity's package name picks which app's details
        // page the settings screen shows.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // The dialog is closed only after the settings page has been launched.
        dialog.dismiss();
    }
}
