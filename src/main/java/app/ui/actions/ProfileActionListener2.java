/*
 * Dispatches clicks on the contact profile screen by mode: 0 places a call, 1 opens an SMS app, 2
 * starts a video call and 3 opens an email app. Mode 4 writes the contact to a vCard file in the
 * cache and shares it, and any other mode opens a block or unblock confirmation. Modes 0 to 3 read
 * the first entry of the contact's number list. Mode 4 and the block branch close the activity's
 * popupWindow afterwards, because ProfileMenuListener mode 2 creates them from that popup.
 */
package app.ui.actions;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.contacts.ui.ActionClickListener;
import app.dialogs.DialogWindowHelper;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class ProfileActionListener2 implements View.OnClickListener {

    public final int mode;
    public final ProfileUpdateActivity activity;
    /**
     * May be null; modes 0 to 3 check it before reading any number or email.
     */
    public final Contact contact;

    public ProfileActionListener2(ProfileUpdateActivity activity, Contact contact, int mode) {
        this.mode = mode; this.activity = activity; this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                //call btn
                if (contact != null && contact.getNumber().get(0).getUserNumber() != null) {
                    // Stored on the activity in every branch below, including the permission and
                    // default-dialer requests that do not dial right away.
                    activity.phoneUri = Uri.parse("tel:" + contact.getNumber().get(0).getUserNumber());
                    // Dialing goes ahead only when the app holds CALL_PHONE and is the default
                    // dialer. A default dialer without the permission asks for it with request
                    // code 6969. If the app is not the default dialer, it requests that role
                    // whatever the permission state.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED
                            && activity.isDefaultDialer()) {
                        activity.showSimSelectionDialog(contact.getNumber().get(0).getUserNumber());
                    } else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED
                            && activity.isDefaultDialer()) {
                        ActivityCompat.requestPermissions(
                                activity,
                                new String[]{Manifest.permission.CALL_PHONE},
                                6969);
                    } else {
                        activity.requestDefaultDialer(activity);
                    }

                }

                break;
            }
            // In activity mode 0 the SMS address is the contact's first number, and nothing
            // happens if the contact or that number is null. In any other mode the text in
            // usernameView is used as typed, even when empty.
            case 1:{
                //message btn
                if (activity.mode == 0) {
                    if (contact != null) {
                        if (contact.getNumber().get(0).getUserNumber() != null) {
                            Intent intentmsg = new Intent("android.intent.action.VIEW");
                            intentmsg.setData(Uri.parse("sms:" + contact.getNumber().get(0).getUserNumber()));
                            activity.startActivity(intentmsg);
                        }
                    }
                } else {
                    Intent intentmsg2 = new Intent("android.intent.action.VIEW");
                    intentmsg2.setData(Uri.parse("sms:" + activity.usernameView.getText().toString()));
                    activity.startActivity(intentmsg2);
                }
                break;
            }
            case 2:
                // Uses the same null checks as the call button. The first number goes to the
                // activity's video-call routine with no permission check here.
                if (contact != null
                        && contact.getNumber().get(0).getUserNumber() != null) {
                    activity.startVideoCall(activity, contact.getNumber().get(0).getUserNumber());
                }
                break;
            case 3:{
                //sendemail btn
                if (contact != null && contact.getEmail() != null && !contact.getEmail().isEmpty()) {
                    // create ACTION_SENDTO Intent for email apps only
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // The mailto: URI carries no address. Recipients go in EXTRA_EMAIL as an array
                    // built from each email entry's getUserNumber, so a contact with two email
                    // entries yields a two-element array.
                    intent.setData(Uri.parse("mailto:"));

                    intent.putExtra(
                            Intent.EXTRA_EMAIL,
                            contact.getEmail().stream().map(ContactNumber::getUserNumber).toArray(String[]::new));

                    activity.startActivity(intent);
                } else {
                    // Shown when the contact is null or its email list is null or empty.
                    Toast.makeText(activity, activity.getString(R.string.emailNotFound), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 4:{
                File vcardFile = null;

                String name = contact.getName();

                ArrayList<ContactNumber> phones = contact.getNumber();
                List<ContactNumber> emails =
                        contact.getEmail();
                String org = contact.getCompanyName();


                try {

                    // Remove duplicates
                    HashSet<ContactNumber> uniquePhones =
                            new HashSet<>(phones);


                    // ================= SINGLE CONTACT =================
                    StringBuilder vcard = new StringBuilder();

                    vcard.append("BEGIN:VCARD\n");
                    vcard.append("VERSION:3.0\n");

                    // FN and N both receive the raw name string, with no escaping or splitting
                    // into name parts.
                    vcard.append("FN:")
                            .append(name)
                            .append("\n");

                    vcard.append("N:")
                            .append(name)
                            .append("\n");

                    if (org != null && !org.isEmpty()) {

                        vcard.append("ORG:")
                                .append(org)
                                .append("\n");
                    }

                    // PHONE
                    for (ContactNumber phone :
                            uniquePhones) {

                        // Duplicates are dropped by ContactNumber's equals and hashCode. HashSet
                        // iteration order is not list order, so TEL lines may not follow the
                        // contact's order. Each line reads TEL;TYPE=label:number; for example,
                        // label work with number 123 gives TEL;TYPE=work:123.
                        vcard.append("TEL;TYPE=")
                                .append(phone.getLabel())
                                .append(":")
                                .append(phone.getUserNumber())
                                .append("\n");
                    }

                    // EMAIL
                    for (ContactNumber email :
                            emails) {

                        // Emails reuse ContactNumber, so the address is read through getUserNumber
                        // and the type through getLabel, in the same shape as the TEL lines.
                        vcard.append("EMAIL;TYPE=")
                                .append(email.getLabel())
                                .append(":")
                                .append(email.getUserNumber())
                                .append("\n");
                    }

                    // No newline follows END:VCARD, so the file ends on that line.
                    vcard.append("END:VCARD");

                    // The fixed name contact.vcf means each share overwrites the previous file in
                    // the cache directory.
                    vcardFile =
                            new File(
                                    activity.getCacheDir(),
                                    "contact.vcf"
                            );

                    try (FileOutputStream fos =
                                 new FileOutputStream(vcardFile)) {

                        // getBytes() uses the platform default charset, which is UTF-8 on Android.
                        fos.write(vcard.toString().getBytes());

                    } catch (IOException e) {
                        e.printStackTrace();
                        // nothing to share when the file could not be written
                        vcardFile = null;
                    }

                    // ================= SHARE =================
                    if (vcardFile != null) {

                        // The authority is the package name plus .fileprovider. It must match a
                        // FileProvider declared in the manifest whose paths cover the cache
                        // directory; otherwise getUriForFile throws IllegalArgumentException,
                        // which the outer catch only logs.
                        Uri uri = FileProvider.getUriForFile(
                                activity,
                                activity.getPackageName() + ".fileprovider",
                                vcardFile
                        );

                        Intent shareIntent =
                                new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("text/x-vcard");

                        shareIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                uri
                        );

                        // Lets whichever app is picked in the chooser read the content URI without
                        // needing its own access to the cache file.
                        shareIntent.addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        );

                        activity.startActivity(
                                Intent.createChooser(
                                        shareIntent,
                                        "Share Contact"
                                )
                        );
                    }
                } catch (Exception e) {
                    // Any failure in building, writing or sharing is only logged. Execution still
                    // reaches the popup dismissal below.
                    e.printStackTrace();
                }

                activity.popupWindow.dismiss();
                break;
            }
            default:{
                // The contact's full number list goes to the confirm button's ActionClickListener
                // in mode 11, not just the first number.
                ArrayList<ContactNumber> arrayList = contact.getNumber();
                final Dialog dialog = new Dialog(activity, R.style.CustomDialog2);
                final View inflate = LayoutInflater.from(activity).inflate(R.layout.conformationdailog, null);
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // Dialog width is 90% of the screen width; a 1080-pixel screen gives 972.
                    // Height wraps the content.
                    layoutParams.width = (int) (BaseActvitiy.getScreenWidth(activity) * 0.9);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                }

                final TextView tVyesBtn = inflate.findViewById(R.id.yesbtn);
                final TextView tVnoBtn = inflate.findViewById(R.id.nobtn);
                final TextView conformationTitle = inflate.findViewById(R.id.conformationtitle);
                final TextView conformationText = inflate.findViewById(R.id.conformationtext);

                tVyesBtn.setSelected(true);
                tVnoBtn.setSelected(true);
                // With blockedNumbers empty, the button, text and title offer blocking; otherwise
                // all three offer unblocking.
                if (activity.blockedNumbers.isEmpty()) {
                    tVyesBtn.setText(R.string.block_text);
                    conformationText.setText(R.string.block_contact_dialog_text);
                    conformationTitle.setText(R.string.block_contact_text);
                } else {
                    tVyesBtn.setText(R.string.Unblock_text);
                    conformationText.setText(R.string.unblock_contact_dialog_text);
                    conformationTitle.setText(R.string.unblock_contact_text);
                }

                tVnoBtn.setText(R.string.Cancel);
                tVyesBtn.setOnClickListener(
                        new ActionClickListener(activity, arrayList, dialog, 11));
                tVnoBtn.setOnClickListener(new DismissDialogListener(dialog, 11));
                // The overflow popup that launched this action is dismissed after the dialog is
                // shown.
                DialogWindowHelper.show(0, dialog.getWindow(), dialog);
                activity.popupWindow.dismiss();
                break;
            }
        }
    }
}
