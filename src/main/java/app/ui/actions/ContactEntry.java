/*
 * Reads a name and a photo from the Optional, which may hold a Contact or a ContactItem; any other
 * value, or an empty Optional, leaves both null. A photo URI string wins and hides the initial
 * view. Otherwise the initial view shows the first character, upper-cased, of the name, or of the
 * number when the name is missing.
 */
package app.ui.actions;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Optional;

import items.ContactItem;
import phone.contacts.dialer.calls.model.Contact;

/**
 * Shows who is calling on the call screen, on the main thread: the saved contact's photo, or the
 * first letter of its name when it has none; for an unknown number, the number's first character.
 */
public final class ContactEntry implements Runnable {

    public final RoundedImageView avatarView;
    public final TextView initialView;
    public final Context context;
    /**
     * Raw Optional: only the two types checked in run are read.
     */
    public final Optional match;
    public final String number;

    public ContactEntry(RoundedImageView avatarView, TextView initialView, Context context, Optional match, String number) {
        this.avatarView = avatarView;
        this.initialView = initialView;
        this.context = context;
        this.match = match;
        this.number = number;
    }

    @Override
    public void run() {
        String name = null;
        String photo = null;
        if (match.isPresent()) {
            Object found = match.get();
            if (found instanceof Contact) {
                name = ((Contact) found).getName();
                photo = ((Contact) found).getProfileImage();
            } else if (found instanceof ContactItem) {
                name = ((ContactItem) found).name;
                photo = ((ContactItem) found).profileImage;
            }
        }
        // An empty photo string counts as no photo.
        if (photo != null && !photo.isEmpty()) {
            avatarView.setImageURI(Uri.parse(photo));
            initialView.setVisibility(View.GONE);
            return;
        }
        String text = name != null && !name.isEmpty() ? name : number;
        initialView.setVisibility(View.VISIBLE);
        // Examples: name "alice" shows "A"; no name and number "+1555" shows "+"; both empty shows
        // nothing.
        initialView.setText(text == null || text.isEmpty() ? "" : text.substring(0, 1).toUpperCase());
    }
}
