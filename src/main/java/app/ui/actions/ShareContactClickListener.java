/*
 * Click handler for a phone number on the profile screen. Action 1 copies the number. Any other
 * action writes a one-entry vCard to the cache directory and opens a share chooser for it through
 * a FileProvider URI. The share path dismisses the activity's popup window afterwards, even when
 * writing or sharing fails; the copy path leaves the popup open.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class ShareContactClickListener implements View.OnClickListener {
    public final int    action;
    public final String phoneNumber;
    public final BaseActvitiy activity;

    public ShareContactClickListener(ProfileUpdateActivity activity, String phoneNumber, int action) {
        this.action      = action;
        this.phoneNumber = phoneNumber;
        this.activity    = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                activity.copyNumber(activity, phoneNumber);
                return;
            default:
                // share the number as a vCard
                BaseActvitiy activity = this.activity;
                // The number is wrapped in a ContactNumber constructed with "mobile", and the
                // vCard text below reads its label and number from it.
                ContactNumber item = new ContactNumber(phoneNumber, "mobile");
                share:
                {
                    try {
                        // The text has four lines: BEGIN, VERSION 3.0, a TEL line with TYPE set to
                        // the item's label followed by its number, and END.
                        String vCard = "BEGIN:VCARD\nVERSION:3.0\nTEL;TYPE=" + item.getLabel() + ":" + item.getUserNumber() + "\nEND:VCARD";
                        // The name is fixed, so each share overwrites the previous contact.vcf in
                        // the cache directory.
                        File file = new File(activity.getCacheDir(), "contact.vcf");
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(vCard.getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the write fails, the labeled break skips the intent and goes
                            // straight to dismissing the popup.
                            break share;
                        }
                        // The authority must match a FileProvider the app declares; getUriForFile
                        // throws when the file isn't covered, and that exception is caught below.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/x-vcard");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                        // read the content URI.
                        intent.addFlags(1);
                        activity.startActivity(Intent.createChooser(intent, "Share Contact Number"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                activity.popupWindow.dismiss();
                return;
        }
    }
}
