/*
 * Starts or extends contact selection on a long press in MixedContactAdapter. The item's id is
 * reported to the listener and added to the static ContactsFragment.selectedList, which is shared
 * beyond this adapter. The holder's selection icon is shown at once, the new count is reported,
 * and every row is rebound. The item must be a ContactItem and the holder a
 * ContactDetailViewHolder2, or the casts fail.
 */
package app.contacts.ui;

import android.view.View;

import app.dialer.ui.ContactsFragment;

import items.ContactItem;
import items.ListItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectLongClickListener implements View.OnLongClickListener {
    private final MixedContactAdapter owner;
    private final ListItem item;
    private final ViewHolder holder;

    public SelectLongClickListener(MixedContactAdapter owner, ListItem item, ViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        MixedContactAdapter adapter = this.owner;
        ListItem itemModel = this.item;
        ViewHolder holderRef = this.holder;

        // Report the long press and add to selected list
        adapter.listener.onItemLongPress(((ContactItem) itemModel).id);
        // The list is static, so its contents last across adapter instances.
        ContactsFragment.selectedList.add(((ContactItem) itemModel).id);

        // Show selection icon
        ((ContactDetailViewHolder2) holderRef).multiIcon.setVisibility(View.VISIBLE);

        // Update selection count and refresh
        adapter.listener.onSelectionCountChanged(ContactsFragment.selectedList.size());
        adapter.notifyDataSetChanged();

        // The press is consumed, so no click follows it.
        return true;
    }
}
