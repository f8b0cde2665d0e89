/*
 * Dialog button listener for MainActivity's permission flow. Action 0 opens this app's page in
 * system app settings. Any other action asks again for the contact permissions, and also asks for
 * notification permission on Android 13 and later.
 */
package app.ui.actions;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import phone.contacts.dialer.calls.activity.MainActivity;

public final class MainPermissionClickListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainPermissionClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI scopes the settings screen to this app. Request code 9090
                // returns to MainActivity's onActivityResult when the user comes back.
                android.net.Uri uri = android.net.Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                activity.startActivityForResult(intent, 9090);
                break;
            default:
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
                // versions ask only for the two contact permissions. Both requests use code 100,
                // so one result callback handles either.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.POST_NOTIFICATIONS,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS
                    }, 100);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{
                            android.Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS,
                    }, 100);
                }
                break;
        }
    }
}
