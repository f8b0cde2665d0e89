/*
 * Click handler for the manage-contacts screen, with the action code picking the operation. Action
 * 0 exports, 1 imports, 2 closes the screen, 3 opens MoveContactActivity, and any other code opens
 * MergeContactActivity. On SDK 30 and above, export and import run directly. Below SDK 30 they
 * request storage permissions instead, passing 2 for export and 1 for import.
 */
package app.ui.actions;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.MergeContactActivity;
import phone.contacts.dialer.calls.activity.MoveContactActivity;

public final class ManageContactsClickListener implements View.OnClickListener {
    public final int action;
    public final ManageContactsActivity activity;

    public ManageContactsClickListener(ManageContactsActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (Build.VERSION.SDK_INT >= 30) {
                    // Export runs only when vcardData has been loaded; otherwise the click does
                    // nothing.
                    if (activity.vcardData != null) {
                        activity.exportContacts();
                        return;
                    }
                    return;
                }
                // On SDK 29 and below, the export goes through the permission request and not
                // through exportContacts.
                activity.requestStoragePermissions(2);
                return;

            case 1:
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.importContacts();
                    return;
                } else {
                    activity.requestStoragePermissions(1);
                    return;
                }

            case 2:
                activity.finish();
                return;

            case 3:
                activity.startActivity(new Intent(activity, MoveContactActivity.class));
                return;

            default:
                activity.startActivity(new Intent(activity, MergeContactActivity.class));
                return;
        }
    }
}
