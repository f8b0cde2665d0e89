/*
 * Shows the contacts tab as a ListAdapter list that mixes letter headers (DateItem) with contact
 * rows (ContactItem). setContacts builds that mixed list and submits it. getItemViewType maps each
 * item to header type 1 or contact type 2, and onCreateViewHolder and onBindViewHolder use the
 * same numbers. Rows also follow the shared ContactsFragment.selectedList: once it holds any id,
 * every contact row switches to selection mode.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.RecentCallListener;
import app.click.handlers.ClickDispatcher;

import app.dialer.ui.ContactsFragment;

import items.ContactItem;
import items.DateItem;
import items.ListItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;

import scroll.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

public final class MixedContactAdapter extends androidx.recyclerview.widget.ListAdapter implements SectionIndexer {
    public static final ItemDiffCallback DIFF_CALLBACK;
    public Context context;
    /**
     * Only the two-argument constructor sets this field and context; binding a contact row needs
     * context for Glide.
     */
    public RecentCallListener listener;

    public MixedContactAdapter() {
        super(DIFF_CALLBACK);
    }

    public MixedContactAdapter(Context context, RecentCallListener recentCallListener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = recentCallListener;
    }

    @Override
    public final int getItemViewType(int position) {
        ListItem item = (ListItem) getItem(position);
        if (item instanceof DateItem) {
            return 1;
        }
        if (item instanceof ContactItem) {
            return 2;
        }
        // Any other ListItem subtype is rejected, so a new row kind needs its own number here and
        // matching cases in create and bind.
        throw new IllegalArgumentException("Invalid item type");
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.alphabetdatalistitem, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.contactdatalistitem, parent, false);
            return new ContactDetailViewHolder2(view);
        } else {
            throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = (ListItem) getItem(position);
        switch (holder.getItemViewType()) {
            case 1:
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                DateItem dateItem = (DateItem) item;
                // String.valueOf turns a null header text into "null" instead of throwing.
                String textData = String.valueOf(dateItem.text);
                textViewHolder.textData.setText(textData);
                break;
            case 2:
                ContactDetailViewHolder2 contactDetailViewHolder2 = (ContactDetailViewHolder2) holder;
                ContactItem contactItem = (ContactItem) item;
                String name = contactItem.name;
                contactDetailViewHolder2.nameView.setText(name);
                contactDetailViewHolder2.nameView.setSelected(true);
                // Photo and letter are reset before either branch, so a recycled row never keeps
                // the previous contact's image or initial.
                contactDetailViewHolder2.photo.setImageDrawable(null);
                contactDetailViewHolder2.initialView.setText("");
                if (contactItem.profileImage != null) {
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context.getApplicationContext())
                            .load(((ContactItem) item).profileImage)
                            .placeholder(R.drawable.profilesvg))
                            .error(R.drawable.profilesvg))
                            .into(contactDetailViewHolder2.photo);
                    contactDetailViewHolder2.initialView.setText("");
                } else {
                    ContactItem contactItem2 = (ContactItem) item;
                    // Clearing the Glide target cancels any load still pending for this recycled
                    // view, so an earlier contact's photo cannot arrive over the tinted initial.
                    com.bumptech.glide.Glide.with(this.context.getApplicationContext()).clear(contactDetailViewHolder2.photo);
                    contactDetailViewHolder2.photo.setImageDrawable(null);
                    contactDetailViewHolder2.photo.setBackgroundTintList(ColorStateList.valueOf(contactItem2.backgroundColor));
                    // The initial is the first character of the upper-cased name, so the name must
                    // be non-empty here.
                    contactDetailViewHolder2.initialView.setText(((ContactItem) item).name.toUpperCase().substring(0, 1));
                }

                // While the shared selection list is non-empty, every row is in selection mode.
                // The icon shows selected or empty depending on whether this contact's id is in
                // the list, taps go to ActionClickListener and long clicks go to
                // ConsumeLongClickListener.
                if (!ContactsFragment.selectedList.isEmpty()) {
                    contactDetailViewHolder2.multiIcon.setVisibility(View.VISIBLE);
                    if (ContactsFragment.selectedList.contains(Integer.valueOf(contactItem.id))) {
                        contactDetailViewHolder2.multiIcon.setImageResource(R.drawable.selectbtn);
                    } else {
                        contactDetailViewHolder2.multiIcon.setImageResource(R.drawable.emptyicon);
                    }
                    holder.itemView.setOnClickListener(new ActionClickListener(this, item, holder, 2));
                    holder.itemView.setOnLongClickListener(new ConsumeLongClickListener(0));
                } else {
                    // Outside selection mode the icon is hidden, a tap goes to ClickDispatcher and
                    // a long click goes to SelectLongClickListener with the item and holder.
                    contactDetailViewHolder2.multiIcon.setVisibility(View.GONE);
                    ContactsFragment.selectedList.contains(Integer.valueOf(contactItem.id));
                    holder.itemView.setOnClickListener(new ClickDispatcher(this, 2, item));
                    holder.itemView.setOnLongClickListener(new SelectLongClickListener(this, item, holder));
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    /**
     * The contacts tab's rows (ContactItem, sorted by name): a letter header goes before each run
     * of names that start with the same letter.
     */
    public final void setContacts(List<?> contacts) {
        ArrayList<ListItem> items = new ArrayList<>();
        String letter = null;
        for (Object row : contacts) {
            ContactItem contact = (ContactItem) row;
            // Headers compare upper-cased first letters, so "adam" and "Anna" share one "A"
            // header. Input not grouped by letter gets repeated headers, e.g. Ann, Bob, Al gives
            // A, Ann, B, Bob, A, Al.
            String first = contact.name.substring(0, 1).toUpperCase();
            if (!first.equals(letter)) {
                items.add(new DateItem(first));
                letter = first;
            }
            items.add(contact);
        }
        // submitList hands the built list to the ListAdapter, which diffs it against the current
        // list with DIFF_CALLBACK.
        submitList(items);
    }

    /**
     * A contact gives the upper-cased first letter of its name and a header gives its own text, so
     * a header and the contacts under it report the same letter; any other item gives an empty
     * string.
     */
    public String getSectionLetter(int position) {
        if (getItem(position) instanceof ContactItem) {
            return ((ContactItem) getItem(position)).name.substring(0, 1).toUpperCase();
        } else if (getItem(position) instanceof DateItem) {
            return ((DateItem) getItem(position)).text;
        } else {
            return "";
        }
    }

    static {
        DIFF_CALLBACK = new ItemDiffCallback(2);
    }
}
