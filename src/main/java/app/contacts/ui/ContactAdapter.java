/*
 * Displays contacts as single rows through a ListAdapter, so list changes are diffed with
 * ItemDiffCallback instead of redrawing the whole list. Each row shows the name and either the
 * contact's photo, loaded with Glide, or a tinted circle with the first letter of the name. A tap
 * goes to a ClickDispatcher that holds the row's item.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import ads.core.TextFormatter;

import app.click.handlers.ClickDispatcher;

import items.ContactItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;

public final class ContactAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(9);

    public ContactAdapter(androidx.fragment.app.FragmentActivity activity) {
        super(DIFF_CALLBACK);
        this.context = activity;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ContactRowViewHolder holder2 = (ContactRowViewHolder) holder;
        ContactItem contactItem = (ContactItem) getItem(position);
        String name = contactItem.name;
        holder2.nameView.setText(name);
        // Photo and initial are cleared first because rows are recycled; without this, a reused
        // row could keep the previous contact's picture or letter.
        RoundedImageView photo = holder2.photo;
        photo.setImageDrawable(null);
        TextView initialView = holder2.initialView;
        initialView.setText("");
        // The placeholder shows while the image loads, and the same drawable stays if loading
        // fails.
        if (contactItem.profileImage != null) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context)
                    .load(contactItem.profileImage)
                    .placeholder(R.drawable.profilesvg))
                    .error(R.drawable.profilesvg))
                    .into(photo);
        } else {
            // Without a photo, the circle takes the contact's own color and shows the first letter
            // of the upper-cased name, e.g. "alice" gives "A".
            photo.setBackgroundTintList(ColorStateList.valueOf(contactItem.backgroundColor));
            String initialSource = contactItem.name;
            // A null or empty name shows "#".
            initialView.setText(initialSource != null && !initialSource.isEmpty() ? initialSource.toUpperCase().substring(0, 1) : "#");
        }
        holder2.itemView.setOnClickListener(new ClickDispatcher(this, 6, contactItem));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View inflate = TextFormatter.inflate(parent, R.layout.contactdatalistitem, parent, false);
        return new ContactRowViewHolder(inflate);
    }
}
