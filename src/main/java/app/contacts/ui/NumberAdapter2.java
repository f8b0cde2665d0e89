/*
 * Shows ContactItem entries in the contactdatalistitem row layout, held in NumberViewHolder. Each
 * bind cancels any pending Glide load, clears the row, then shows the profile image or a tinted
 * circle with the first letter. A click goes to a ClickDispatcher of kind 7 that holds the item
 * and this adapter.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.core.TextFormatter;
import app.click.handlers.ClickDispatcher;
import app.swipe.SelectionListener;
import items.ContactItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;

public final class NumberAdapter2 extends androidx.recyclerview.widget.ListAdapter {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(10);
    public final Context context;
    /**
     * Given at construction and not called in this class.
     */
    public final SelectionListener listener;

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;
        ContactItem item = (ContactItem) getItem(position);
        holder.nameView.setText(item.name);

        // Cancels a Glide load still pending for this view, so an image meant for an earlier item
        // cannot appear in the reused row.
        com.bumptech.glide.Glide.with(context).clear(holder.pictureView);
        holder.pictureView.setImageDrawable(null);
        holder.firstCharView.setText("");

        if (item.profileImage != null) {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(item.profileImage)
                    .placeholder(R.drawable.profilesvg))
                    .error(R.drawable.profilesvg))
                    .into(holder.pictureView);
        } else {
            holder.pictureView.setBackgroundTintList(ColorStateList.valueOf(item.backgroundColor));
            // Shows the uppercased first letter. A null or empty name shows "#".
            holder.firstCharView.setText(item.name != null && !item.name.isEmpty() ? item.name.toUpperCase().substring(0, 1) : "#");
        }

        // Holds this adapter and the bound item, so the click handler can reach both.
        ClickDispatcher vComp = new ClickDispatcher(this, 7, item);
        holder.itemView.setOnClickListener(vComp);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.contactdatalistitem, parent, false);
        return new NumberViewHolder(view);
    }


    public NumberAdapter2(Context context, SelectionListener listener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = listener;
    }

}
