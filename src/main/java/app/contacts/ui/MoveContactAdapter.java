/*
 * Lists ContactEntity rows for choosing contacts to move, using ListAdapter so submitted lists are
 * diffed with a shared ItemDiffCallback. The adapter owns selectedIds, and each bind derives the
 * row's select icon from it. Clicks go to a ClickDispatcher built with this adapter, code 5 and
 * the bound contact.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import ads.core.TextFormatter;

import app.click.handlers.ClickDispatcher;

import app.swipe.SelectionListener;

import data.ContactEntity;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;

public final class MoveContactAdapter extends androidx.recyclerview.widget.ListAdapter {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(4);
    /**
     * Contact ids of checked rows; a row counts as selected only while its id is in this list.
     */
    public final ArrayList<Integer> selectedIds;
    public final SelectionListener picker;
    public final Context context;

    public MoveContactAdapter(Context context, SelectionListener selectionListener) {
        super(DIFF_CALLBACK);
        selectedIds = new ArrayList<>();
        this.context = context;
        picker = selectionListener;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        ContactEntity contact = (ContactEntity) getItem(position);
        contactHolder.nameView.setText(contact.contactName);
        RoundedImageView photoView = contactHolder.photoView;
        // Clearing Glide's request first stops a load started for an earlier contact from landing
        // in this recycled view.
        Glide.with(context).clear(photoView);
        photoView.setImageDrawable(null);
        TextView firstCharView = contactHolder.firstCharView;
        // Cleared so that a recycled row now showing a photo does not keep an old letter.
        firstCharView.setText("");
        int icon = selectedIds.contains(Integer.valueOf(contact.id)) ? R.drawable.selectbtn : R.drawable.emptyicon;
        contactHolder.multiIconView.setImageResource(icon);
        if (contact.contactProfileImage != null) {
            Glide.with(context).load(contact.contactProfileImage).placeholder(R.drawable.profilesvg).error(R.drawable.profilesvg)
                    .into(photoView);
        } else {
            // no photo: tinted circle with the first letter of the name
            photoView.setBackgroundTintList(ColorStateList.valueOf(contact.backgroundColor));
            String name = contact.contactName;
            // The name is upper-cased and its first character taken, so "alice" shows "A"; a null
            // or empty name shows "#".
            firstCharView.setText(name != null && !name.isEmpty() ? name.toUpperCase().substring(0, 1) : "#");
        }
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 5, contact);
        contactHolder.itemView.setOnClickListener(clickDispatcher);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.move_contact_selection_layout, parent, false);
        return new ContactHolder(view);
    }
}
