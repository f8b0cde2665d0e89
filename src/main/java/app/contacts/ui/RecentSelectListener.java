/*
 * Starts selection mode in RecentCallsAdapter on a long press. It records the row's normalized
 * number and position, sets selectionMode, reports the row's ContactNameData id to the adapter's
 * RecentCallListener, and rebinds every row.
 */
package app.contacts.ui;

import android.view.View;

import phone.contacts.dialer.calls.model.ContactNameData;

import items.ListItem;

public final class RecentSelectListener implements View.OnLongClickListener {
    public final RecentCallsAdapter adapter;
    public final String name;
    public final int position;
    public final ListItem item;

    public RecentSelectListener(RecentCallsAdapter adapter, String name, int position, ListItem model) {
        this.adapter = adapter;
        this.name = name;
        this.position = position;
        this.item = model;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.selectedNumbers.add(name);
        adapter.selectedPosition = position;
        adapter.selectionMode = true;
        final int contactId = ((ContactNameData) item).getId();
        adapter.listener.onItemLongPress(contactId);
        // A full rebind is needed because each row reads selectionMode and selectedNumbers only
        // while it is being bound.
        adapter.notifyDataSetChanged();
        // Returning true consumes the long click.
        return true;
    }

}
