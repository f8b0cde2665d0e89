/*
 * Click listener for the speed dial screen. Mode 0 goes back with no transition animation. Any
 * other mode handles a tap on the first slot and decides between a modify/remove dialog and the
 * number picker. The dialog's buttons are SpeedDialSlotClickListener instances for button 1, and
 * they close the dialog themselves.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialogs.DialogWindowHelper;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.SpeedDialActivity;
import phone.contacts.dialer.calls.activity.SpeedDialSelectNumberActivity;

public final class SpeedDialClickListener implements View.OnClickListener {
    // 0: back button, otherwise the first speed dial slot
    public final int mode;
    public final SpeedDialActivity activity;

    public SpeedDialClickListener(SpeedDialActivity speedDialActivity, int mode) {
        this.mode = mode;
        this.activity = speedDialActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                SpeedDialActivity addNumberActivity = this.activity;
                // an assigned slot offers modify/remove, an empty one opens the number picker
                if (addNumberActivity.relNameNumber1.isShown()) {
                    Context context = addNumberActivity;
                    Dialog restrictionDialog = new Dialog(context, R.style.CustomDialog2);
                    View restrictionDialogView = LayoutInflater.from(context)
                            .inflate(R.layout.speed_dial_modify_dialog, null);
                    restrictionDialog.setContentView(restrictionDialogView);
                    Window restrictionDialogWindow = restrictionDialog.getWindow();
                    // Sizing is skipped if the dialog has no window.
                    if (restrictionDialogWindow != null) {
                        WindowManager.LayoutParams params = restrictionDialogWindow.getAttributes();
                        int screenWidth = BaseActvitiy.getScreenWidth(addNumberActivity);
                        // For example, a 1080 px screen gives a width of 972; height -2 is
                        // WRAP_CONTENT.
                        params.width = (int) ((double) screenWidth * 0.9);
                        params.height = -2;
                        restrictionDialogWindow.setAttributes(params);
                    }
                    TextView block = (TextView) restrictionDialogView.findViewById(R.id.modify_btn);
                    TextView allow = (TextView) restrictionDialogView.findViewById(R.id.remove_btn);
                    // modify_btn gets mode 2, which opens the picker for button 1. remove_btn gets
                    // mode 3, which falls to SpeedDialSlotClickListener's default branch and
                    // clears the first slot's fixed fields.
                    block.setOnClickListener(new SpeedDialSlotClickListener(addNumberActivity, 1, restrictionDialog, 2));
                    allow.setOnClickListener(new SpeedDialSlotClickListener(addNumberActivity, 1, restrictionDialog, 3));
                    Window window = restrictionDialog.getWindow();
                    // Display is handed to DialogWindowHelper.show with mode 0, the window and the
                    // dialog.
                    DialogWindowHelper.show(0, window, restrictionDialog);
                    return;
                }
                Intent addNumberIntent = new Intent((Context) addNumberActivity, SpeedDialSelectNumberActivity.class);
                // The picker reads button_number to know which slot to fill.
                addNumberIntent.putExtra("button_number", 1);
                addNumberActivity.startActivity(addNumberIntent);
                return;
            }
            case 0: {
                SpeedDialActivity recyclerAdapter = this.activity;
                recyclerAdapter.onBackPressed();
                // Passing 0 for both animations removes the back transition.
                recyclerAdapter.overridePendingTransition(0, 0);
            }
        }
    }
}
