/*
 * Caches the views of a single-contact row: name, number, a one-letter initial, the multiIcon
 * image and a rounded profile picture. All five are looked up by id once, when the holder is
 * built. findViewById returns null for any id the inflated layout lacks.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class ContactDetailViewHolder extends ViewHolder {
    public final TextView nameText, numberText, initialText;
    public final ImageView multiIcon;
    public final RoundedImageView profilePic;

    public ContactDetailViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.single_contact_name);
        numberText = itemView.findViewById(R.id.single_contact_number);
        initialText = itemView.findViewById(R.id.text_first_char);
        multiIcon = itemView.findViewById(R.id.muiltiicon);
        profilePic = itemView.findViewById(R.id.profilepic);
    }
}
