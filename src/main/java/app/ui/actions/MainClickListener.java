/*
 * Click listener for MainActivity. Action 0 opens NewAddUpdateScreenActivity when contact access
 * is granted. Action 1 asks to become the default dialer and swaps two layouts. Every other code
 * requests permissions, and codes 2 and default do the same thing.
 */
package app.ui.actions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Both read and write contact permissions must be granted; if either is missing,
                // the permission request runs instead. Request code 8989 comes back to
                // MainActivity's onActivityResult.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    activity.startActivityForResult(new android.content.Intent(activity, NewAddUpdateScreenActivity.class), 8989);
                } else {
                    activity.checkAndRequestPermissions();
                }
                break;
            case 1:
                activity.requestDefaultDialer(activity);
                // The check runs as soon as requestDefaultDialer returns, so the layouts reflect
                // the dialer state at that moment. One layout becomes VISIBLE and the other
                // INVISIBLE, which still keeps its space.
                if (activity.isDefaultDialer() == true) {
                    activity.showDataLayout.setVisibility(View.VISIBLE);
                    activity.firstTimeLayout.setVisibility(View.INVISIBLE);
                } else {
                    activity.firstTimeLayout.setVisibility(View.VISIBLE);
                    activity.showDataLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                activity.checkAndRequestPermissions();
                break;
            default:
                activity.checkAndRequestPermissions();
                break;
        }
    }
}
