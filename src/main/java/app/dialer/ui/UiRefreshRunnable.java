package app.dialer.ui;

import android.view.View;

/**
 * Shows the recents dial pad's search results (contacts first, then numbers from the call log),
 * which the search collected in selectedItems, in the pad's result list.
 */
public final class UiRefreshRunnable implements Runnable {

    public final RecentsFragment fragment;
    public final int kind;

    public UiRefreshRunnable(RecentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.dialerAdapter.items.clear();
        fragment.dialerAdapter.items.addAll(fragment.selectedItems);
        fragment.dialerAdapter.notifyDataSetChanged();
        // Typed digits can go into a new contact or a message; an empty pad hides those rows.
        fragment.contactAddLayout.setVisibility(
                fragment.editText.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
