/*
 * Handles clicks on the quick-response screen. Mode 0 opens a dialog for typing a new response,
 * and any other mode closes the activity. The confirm button gets ActionClickListener mode 12 with
 * the EditText and the dialog, so only that listener sees the typed text. Cancel gets
 * DismissDialogListener mode 12.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.contacts.ui.ActionClickListener;
import app.dialogs.DialogWindowHelper;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.QuickResponseActivity;

public final class QuickResponseClickListener implements View.OnClickListener {

    public final int mode;
    public final QuickResponseActivity activity;

    public QuickResponseClickListener(QuickResponseActivity activity, int mode) {
       this.mode = mode; this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                final Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                final View inflate = LayoutInflater.from(activity).inflate(R.layout.response_add_dialog, null);
                dialog.setContentView(inflate);
                // setCancelable(false) stops the back key and outside taps from closing the
                // dialog, leaving its two buttons as the way out.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // Width is 90% of the screen; a 720-pixel screen gives 648, and height wraps
                    // the content.
                    layoutParams.width = (int) (BaseActvitiy.getScreenWidth(activity) * 0.9);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                }
                //TextView
                final TextView tVyesBtn = inflate.findViewById(R.id.yesbtn);
                final EditText editText = inflate.findViewById(R.id.response_edit_text);
                // Only the confirm button's colour is set here, and its label comes from the
                // layout because only Cancel's text is set in code.
                tVyesBtn.setTextColor(activity.getColor(R.color.HeadingText));
                final TextView tVnoBtn = inflate.findViewById(R.id.nobtn);
                tVyesBtn.setSelected(true);
                tVnoBtn.setText(R.string.Cancel);
                tVnoBtn.setSelected(true);
                tVyesBtn.setOnClickListener(new ActionClickListener(activity, editText, dialog, 12));
                tVnoBtn.setOnClickListener(new DismissDialogListener(dialog, 12));
                DialogWindowHelper.show(0, dialog.getWindow(), dialog);

                break;
            }
            default:{
                activity.finish();
                break;
            }
        }
    }
}
