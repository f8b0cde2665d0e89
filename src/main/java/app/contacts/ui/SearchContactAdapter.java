/*
 * Fills the contacts tab's search rows from a generic ListAdapter list, in which only Contact
 * entries are drawn and made tappable. The diff callback treats two Contacts with the same id as
 * one item but as changed content unless they are the same object, so a freshly built Contact for
 * an existing id is always rebound. Each bound row opens ProfileUpdateActivity for its contact
 * through the stored activity.
 */
package app.contacts.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.storage.Contact;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;

/**
 * The contacts tab's search results: one row per contact (photo or first letter, name, first number);
 * a tap opens the contact.
 */
public final class SearchContactAdapter<T> extends ListAdapter<T, SearchContactAdapter.Row> {

    /**
     * Used only to start the profile screen when a row is tapped.
     */
    public final Activity activity;

    /** The screen keeps it untyped, so it takes its result and pending lists alike. */
    public SearchContactAdapter(Activity activity) {
        // Matching by id lets a new list of new objects animate as updates of existing rows
        // instead of removals and inserts.
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem == newItem
                        || (oldItem instanceof Contact && newItem instanceof Contact && ((Contact) oldItem).id == ((Contact) newItem).id);
            }

            // Contents compare by identity, so equal fields in a different object still count as a
            // change and the row is redrawn.
            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem == newItem;
            }
        });
        this.activity = activity;
    }

    /** A search result row (contactdatalistitem). */
    public static final class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final TextView firstChar;
        final ImageView photo;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            number = view.findViewById(R.id.number);
            firstChar = view.findViewById(R.id.text_first_char);
            photo = view.findViewById(R.id.profilepic);
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.contactdatalistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row holder, int position) {
        Object item = getItem(position);
        // Entries that are not a Contact are skipped, getting no text, image or click listener.
        if (!(item instanceof Contact)) {
            return;
        }
        Contact contact = (Contact) item;
        // A null name becomes empty, so setText and the initial below never see null.
        String name = contact.name == null ? "" : contact.name;
        holder.name.setText(name);
        // Only the first stored number is shown; a null or empty list gives a blank line.
        holder.number.setText(contact.phones == null || contact.phones.isEmpty() ? "" : contact.phones.get(0));
        // The photo is cleared in the other branch because holders are recycled and would
        // otherwise keep the previous contact's picture; for example "anna" with no photo shows
        // the letter "A".
        if (contact.photoUri != null && !contact.photoUri.isEmpty()) {
            holder.photo.setImageURI(Uri.parse(contact.photoUri));
            holder.firstChar.setVisibility(View.GONE);
        } else {
            holder.photo.setImageDrawable(null);
            holder.firstChar.setVisibility(View.VISIBLE);
            holder.firstChar.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        }
        // Set on every bind so a recycled row opens the contact it now shows, whose id goes in
        // PROFILE_INTENT_ID.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ProfileUpdateActivity.class);
            intent.putExtra("PROFILE_INTENT_ID", contact.id);
            intent.putExtra("CHECK_INTENT_FLAG", 0);
            activity.startActivity(intent);
        });
    }
}
