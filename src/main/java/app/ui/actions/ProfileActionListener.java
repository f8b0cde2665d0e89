/*
 * Runs one action per integer code on the contact profile screen, against one fixed string (a
 * phone number or address). The actions are: add a contact, block or unblock, email, video call,
 * SMS, call through a chooser, WhatsApp, or place a call from this app. Adding a contact and
 * placing a call first check runtime permissions and ask for them with request codes that come
 * back to the activity's result callbacks. Several codes repeat an action: 4, 7 and 10 open SMS; 3
 * and 9 start a video call; 6 and default place a call.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.contacts.ui.ActionClickListener;
import androidx.core.app.ActivityCompat;
import app.dialogs.DialogWindowHelper;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import app.swipe.PrefsHelper;

public final class ProfileActionListener implements View.OnClickListener {

    public final ProfileUpdateActivity activity;
    public final String number;
    /**
     * Codes 0 to 10 have their own branches; any other value places a call the same way as code 6.
     */
    public final int actionType;

    public ProfileActionListener(ProfileUpdateActivity activity, String number, int actionType) {
        this.activity = activity;
        this.number = number;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // Open the add-contact screen only when both contacts permissions are granted
                if (ActivityCompat.checkSelfPermission(this.activity, "android.permission.READ_CONTACTS") == 0
                        && ActivityCompat.checkSelfPermission(this.activity, "android.permission.WRITE_CONTACTS") == 0) {
                    // 8989 is the request code returned to the activity's onActivityResult; the
                    // number travels under SEND_NUMBER.
                    Intent addIntent = new Intent(this.activity, NewAddUpdateScreenActivity.class);
                    addIntent.putExtra("NEW_Data_ADD", true);
                    addIntent.putExtra("SEND_NUMBER", this.number);
                    this.activity.startActivityForResult(addIntent, 8989);
                } else {
                    // Both permissions are requested together with code 6880, even when one of
                    // them is already granted.
                    ActivityCompat.requestPermissions(this.activity,
                            new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"},
                            6880);
                }
                break;
            case 1:
                ProfileUpdateActivity activity = this.activity;
                String number = this.number;
                Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.conformationdailog, (ViewGroup) null);
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // 90% of the screen width, truncated to int: 1080 px gives 972 px; height -2
                    // wraps content.
                    attributes.width = (int) (((double) BaseActvitiy.getScreenWidth(activity)) * 0.9d);
                    attributes.height = -2;
                    window.setAttributes(attributes);
                }
                TextView textView = (TextView) inflate.findViewById(R.id.yesbtn);
                TextView textView2 = (TextView) inflate.findViewById(R.id.nobtn);
                TextView textView3 = (TextView) inflate.findViewById(R.id.conformationtitle);
                TextView textView4 = (TextView) inflate.findViewById(R.id.conformationtext);
                textView.setSelected(true);
                textView2.setSelected(true);
                // One dialog serves both directions: its text follows the number's current blocked
                // state, and the confirm button passes number and dialog to ActionClickListener
                // code 10.
                if (PrefsHelper.isNumberBlocked(activity, number)) {
                    textView.setText(R.string.Unblock_text);
                    textView4.setText(R.string.unblock_contact_dialog_text);
                    textView3.setText(R.string.unblock_contact_text);
                } else {
                    textView.setText(R.string.block_text);
                    textView4.setText(R.string.block_contact_dialog_text);
                    textView3.setText(R.string.block_contact_text);
                }
                textView2.setText(R.string.Cancel);
                textView.setOnClickListener(new ActionClickListener(activity, number, dialog, 10));
                // Cancel only dismisses the dialog.
                textView2.setOnClickListener(new DismissDialogListener(dialog, 10));
                DialogWindowHelper.show(0, dialog.getWindow(), dialog);
                break;
            case 2:
                ProfileUpdateActivity activity2 = this.activity;
                String number2 = this.number;
                Intent intent = new Intent("android.intent.action.SENDTO");
                // A mailto: URI with no address limits the handlers to email apps, and EXTRA_EMAIL
                // sets this.number as the recipient.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{number2});
                activity2.startActivity(intent);
                break;
            case 3:
                this.activity.startVideoCall(this.activity, this.number);
                break;
            case 4:
                ProfileUpdateActivity activity3 = this.activity;
                String number3 = this.number;
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // An sms: URI carrying the number opens a messaging app with that recipient.
                intent2.setData(Uri.parse("sms:" + number3));
                activity3.startActivity(intent2);
                break;
            case 5:
                ProfileUpdateActivity activity4 = this.activity;
                String number4 = this.number;
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse("tel:" + number4));
                // The chooser lists every app that handles a tel: VIEW intent, instead of using
                // this app's own calling path in code 6.
                activity4.startActivity(Intent.createChooser(intent3, "Select an app:"));
                break;
            case 6:
                ProfileUpdateActivity activity5 = this.activity;
                String number5 = this.number;
                // phoneUri is stored before any check, so the activity holds it even when the call
                // waits on a permission or default-dialer request.
                activity5.phoneUri = Uri.parse("tel:" + number5);
                // Three outcomes: with the permission granted and this app as default dialer, a
                // SIM picker is shown. As default dialer without the permission, CALL_PHONE is
                // requested with code 6969. When not the default dialer, the role is requested
                // whatever the permission state.
                if (ActivityCompat.checkSelfPermission(activity5, "android.permission.CALL_PHONE") == 0 && activity5.isDefaultDialer()) {
                    activity5.showSimSelectionDialog(number5);
                    break;
                } else if (ActivityCompat.checkSelfPermission(activity5, "android.permission.CALL_PHONE") != 0 && activity5.isDefaultDialer()) {
                    ActivityCompat.requestPermissions(activity5, new String[]{"android.permission.CALL_PHONE"}, 6969);
                    break;
                } else {
                    activity5.requestDefaultDialer(activity5);
                    break;
                }
            case 7:
                ProfileUpdateActivity activity6 = this.activity;
                String number6 = this.number;
                Intent intent4 = new Intent("android.intent.action.VIEW");
                intent4.setData(Uri.parse("sms:" + number6));
                activity6.startActivity(intent4);
                break;
            case 8:
                this.activity.openWhatsApp(this.number);
                break;
            case 9:
                this.activity.startVideoCall(this.activity, this.number);
                break;
            case 10:
                ProfileUpdateActivity activity7 = this.activity;
                String number7 = this.number;
                Intent intent5 = new Intent("android.intent.action.VIEW");
                intent5.setData(Uri.parse("sms:" + number7));
                activity7.startActivity(intent5);
                break;
            default:
                ProfileUpdateActivity activity8 = this.activity;
                String number8 = this.number;
                activity8.phoneUri = Uri.parse("tel:" + number8);
                // Same three-way flow as code 6.
                if (ActivityCompat.checkSelfPermission(activity8, "android.permission.CALL_PHONE") == 0 && activity8.isDefaultDialer()) {
                    activity8.showSimSelectionDialog(number8);
                    break;
                } else if (ActivityCompat.checkSelfPermission(activity8, "android.permission.CALL_PHONE") != 0 && activity8.isDefaultDialer()) {
                    ActivityCompat.requestPermissions(activity8, new String[]{"android.permission.CALL_PHONE"}, 6969);
                    break;
                } else {
                    activity8.requestDefaultDialer(activity8);
                    break;
                }
        }
    }
}
