/*
 * Click handler for the call-history screen, with one instance per button chosen by the action
 * code. Action 0 goes back without an animation, 1 toggles select-all, 2 leaves action mode, and
 * any other code starts deleting the selected entries. Deletion shows a confirmation dialog only
 * when both call-log read and write permissions are granted. Otherwise it requests the missing
 * permissions if the app is the default dialer, or asks to become the default dialer first.
 * Selection state lives in the activity's RecentCallAdapter, and the dialog's delete button
 * receives that adapter's selectedIds list.
 */
package app.ui.actions;

import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import app.contacts.ui.ActionClickListener;
import app.contacts.ui.RecentCallAdapter;
import app.dialogs.DialogWindowHelper;

import androidx.core.app.ActivityCompat;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.ShowHistoryActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final ShowHistoryActivity activity;

    public HistoryClickListener(ShowHistoryActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                // Passing 0 for both animations makes the screen close without a transition.
                activity.overridePendingTransition(0, 0);
                return;

            case 1:
                // When every entry is already selected, this click works as deselect-all and
                // simply leaves action mode; otherwise it selects everything.
                if (activity.adapter.selectedIds.size() == activity.selectedCount) {
                    activity.exitActionMode();
                } else {
                    RecentCallAdapter adapter = activity.adapter;
                    ArrayList numbers = activity.numbers;
                    ArrayList selectedIds = adapter.selectedIds;
                    // The list is cleared before the database results are added, so ids already
                    // present are not doubled.
                    selectedIds.clear();
                    adapter.selectionMode = true;
                    Databasehelper db = Databasehelper.getInstance(adapter.context);
                    // The ids come from the contact-name table for all numbers the activity holds,
                    // not just the visible rows.
                    selectedIds.addAll(db.contactNameDao().findByNumbers(numbers));
                    int n = selectedIds.size();
                    // The count is reported before the rows are redrawn, so the selection counter
                    // and the checkmarks change together.
                    adapter.listener.onSelectionCountChanged(n);
                    adapter.notifyDataSetChanged();
                }
                return;

            case 2:
                activity.exitActionMode();
                return;

            default:
                // 0 is PackageManager.PERMISSION_GRANTED; both call-log permissions are needed
                // before the dialog is shown.
                if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_CALL_LOG") == 0
                        && ActivityCompat.checkSelfPermission(activity, "android.permission.READ_CALL_LOG") == 0) {
                    ArrayList arrayList = activity.adapter.selectedIds;
                    Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.conformationdailog, null);
                    dialog.setContentView(inflate);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // The dialog is 90% of the screen width (for example, 972 px on a 1080 px
                        // screen); a height of -2 is WRAP_CONTENT.
                        attributes.width = (int) (BaseActvitiy.getScreenWidth(activity) * 0.9d);
                        attributes.height = -2;
                        window.setAttributes(attributes);
                    }
                    TextView textView = (TextView) inflate.findViewById(R.id.yesbtn);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.nobtn);
                    TextView textView3 = (TextView) inflate.findViewById(R.id.conformationtitle);
                    TextView textView4 = (TextView) inflate.findViewById(R.id.conformationtext);
                    textView.setText(R.string.Delete);
                    textView2.setText(R.string.Cancel);
                    textView4.setText(R.string.deleteRecentcontext);
                    textView3.setText(R.string.deletetitile);
                    // This is the same list object the adapter holds, not a copy, so
                    // ActionClickListener acts on the current selection.
                    textView.setOnClickListener(new ActionClickListener(activity, arrayList, dialog, 7));
                    textView2.setOnClickListener(new PermissionSettingsClickListener(activity, dialog, 1));
                    DialogWindowHelper.show(0, dialog.getWindow(), dialog);
                    return;
                } else if (activity.isDefaultDialer()) {
                    if (Build.VERSION.SDK_INT <= 28) {
                        // On SDK 28 and below, READ_PHONE_STATE is also checked. The request is
                        // made when any listed permission is denied.
                        if (ActivityCompat.checkSelfPermission(activity, "android.permission.READ_CALL_LOG") != 0 || ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_CALL_LOG") != 0 || ActivityCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0 || ActivityCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != 0) {
                            // 6677 identifies this request when the activity receives the
                            // permission result. When all four permissions are already granted,
                            // the branch does nothing.
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_CALL_LOG", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE"}, 6677);
                            return;
                        }
                        return;
                    } else if (ActivityCompat.checkSelfPermission(activity, "android.permission.READ_CALL_LOG") != 0 || ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_CALL_LOG") != 0 || ActivityCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
                        // On SDK 29 and above, READ_PHONE_STATE is not part of the check or the
                        // request.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_CALL_LOG", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE"}, 6677);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Reached when call-log permissions are missing and the app is not the default
                    // dialer; no permission is requested in this case.
                    activity.requestDefaultDialer(activity);
                    return;
                }
        }
    }
}
