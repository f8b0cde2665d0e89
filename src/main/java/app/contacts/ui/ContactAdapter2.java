/*
 * Shows a list of Contact items in rows of the contactdatalistitem layout, held in
 * ContactViewHolder2. Each bind first clears the recycled row, then shows either the profile image
 * through Glide or a tinted circle with the name's first letter. A click on a row goes to a
 * ClickDispatcher of kind 4 that holds the bound contact.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.core.TextFormatter;
import app.click.handlers.ClickDispatcher;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.core.content.ContextCompat;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.Contact;

public final class ContactAdapter2 extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Shared by every instance; ListAdapter uses it to decide which rows changed when a new list
     * is submitted.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(3);
    public final Context context;

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        ContactViewHolder2 holder = (ContactViewHolder2) viewHolder;
        Contact item = (Contact) getItem(position);
        holder.nameView.setText(item.getName());
        holder.nameView.setSelected(true);


        // Clears what the previous item left in this recycled row before the new values are set.
        holder.pictureView.setImageDrawable(null);
        holder.firstCharView.setText("");
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));


        // With an image, the placeholder shows while it loads and the same drawable shows if
        // loading fails.
        if (item.getProfileImage() != null) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(item.getProfileImage())
                    .placeholder(R.drawable.profilesvg))
                    .error(R.drawable.profilesvg))
                    .into(holder.pictureView);
        } else {
            holder.pictureView.setBackgroundTintList(ColorStateList.valueOf(item.getBgColor()));
            // Shows the uppercased first letter. A null or empty name shows "#".
            holder.firstCharView.setText(item.getName() != null && !item.getName().isEmpty() ? item.getName().toUpperCase().substring(0, 1) : "#");
        }
        // A new dispatcher is made on every bind, so each click carries the contact bound at that
        // moment.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, 4, item));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.contactdatalistitem, parent, false);
        return new ContactViewHolder2(view);
    }



    public ContactAdapter2(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }
}
