/*
 * Looks up only the name and number TextViews, using the same two ids as ContactDetailViewHolder,
 * once when the holder is built.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class SingleContactViewHolder extends ViewHolder {
    public final TextView contactName, contactNumber;

    public SingleContactViewHolder(View itemView) {
        super(itemView);
        contactName = itemView.findViewById(R.id.single_contact_name);
        contactNumber = itemView.findViewById(R.id.single_contact_number);
    }
}
