/*
 * Click listener shared by RecycleBinActivity's controls; the action code picks what a click does.
 * It works on the activity's adapter and its selectedIds, on selectedItems, selectedCount, the
 * three-dot icon and popupWindow2. Codes 2 and 7+ go through the activity's showConfirmationDialog
 * with confirmation types 0 and 1. Code 3 builds its own restore dialog here, and
 * RestoreDialogClickListener handles that dialog's buttons.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import app.dialogs.DialogWindowHelper;
import androidx.core.content.ContextCompat;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;

public final class RecycleBinClickListener implements View.OnClickListener {
    public final RecycleBinActivity activity;
    public final int action;

    public RecycleBinClickListener(RecycleBinActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // If the number of selected ids equals selectedCount, selection mode is reset with
                // 0, an empty list is submitted and every row is redrawn. Otherwise selectedItems
                // is submitted, with no explicit notify call.
                if (activity.adapter.selectedIds.size() == activity.selectedCount) {
                    activity.updateSelectionMode(0);
                    activity.adapter.submitItems(new ArrayList<>());
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.submitItems(activity.selectedItems);
                }

                break;
            case 1:
                // With nothing selected, the click acts as back navigation. With a selection, it
                // only calls updateSelectionMode(0) and the screen stays open.
                if (activity.adapter.selectedIds.isEmpty()) {
                    activity.onBackPressed();
                } else {
                    activity.updateSelectionMode(0);
                }
                break;
            case 2:
                activity.showConfirmationDialog(0, activity.adapter.selectedIds);
                break;
            case 3:
                // Ask for confirmation before restoring the selected contacts
                Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.conformationdailog, null);
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The dialog width is 90% of the screen width, e.g. 1080 px gives 972 px after
                    // the int cast, and the height wraps the content. This is skipped when the
                    // dialog has no window.
                    attributes.width = (int) (BaseActvitiy.getScreenWidth(activity) * 0.9);
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                }
                TextView yesButton = dialogView.findViewById(R.id.yesbtn);
                TextView noButton = dialogView.findViewById(R.id.nobtn);
                TextView titleText = dialogView.findViewById(R.id.conformationtitle);
                TextView messageText = dialogView.findViewById(R.id.conformationtext);
                yesButton.setSelected(true);
                noButton.setSelected(true);
                yesButton.setText(R.string.Restore);
                yesButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.HeadingText)));
                noButton.setText(R.string.Cancel);
                messageText.setText(R.string.recycle_bin_restore_text);
                titleText.setText(R.string.Restore_contact);
                // Yes uses action 0, which dismisses the dialog and starts the restore task. No
                // uses action 1, which leaves selection mode and dismisses.
                yesButton.setOnClickListener(new RestoreDialogClickListener(activity, dialog, 0));
                noButton.setOnClickListener(new RestoreDialogClickListener(activity, dialog, 1));
                DialogWindowHelper.show(0, dialog.getWindow(), dialog);
                break;
            case 4:
                activity.updateSelectionMode(0);
                break;
            case 5:
                activity.showPopupWindow(activity.threeDotIcon);
                break;
            case 6:
                // Popup entry: submits selectedItems to the adapter, then closes the popup.
                activity.adapter.submitItems(activity.selectedItems);
                activity.popupWindow2.dismiss();
                break;
            default:
                // Any other code closes the popup. Only when selectedItems is non-empty does it
                // then ask for confirmation type 1 with those items; an empty list stops here.
                activity.popupWindow2.dismiss();
                if (!activity.selectedItems.isEmpty()) {
                    activity.showConfirmationDialog(1, activity.selectedItems);
                }
                break;
        }
    }

}
