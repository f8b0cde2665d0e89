/*
 * Handles clicks on the screen where contacts are picked for moving; the mode chooses between
 * toggle all, cancel, confirm, and a default scroll-to-top. The selection lives in
 * adapter.selectedIds, while selectedItems holds every selectable id and selectedCount its size.
 * Confirm sends a local SEND_BROADCAST_ACCOUNT_DATA broadcast with the account name from the
 * launching intent and the chosen ids, then finishes.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.contacts.ui.MoveContactAdapter;
import phone.contacts.dialer.calls.activity.MoveContactSelectionActivity;

public final class MoveContactSelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final MoveContactSelectionActivity activity;

    public MoveContactSelectionClickListener(MoveContactSelectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default: {
                // Though written first, this branch runs only for modes other than 0 to 2; it
                // hides the scroll button and jumps the list to the top.
                activity.scrollButton.setVisibility(View.GONE);
                activity.contactList.scrollToPosition(0);
                break;
            }

            case 0: {
                // With nothing selectable, the toggle does nothing.
                if (activity.selectedCount == 0) break;

                // Toggle rule: if every selectable contact is already chosen, clear them all;
                // otherwise replace the selection with the full list, e.g. 3 of 5 chosen becomes
                // all 5, while 5 of 5 becomes none.
                if (activity.adapter.selectedIds.size() == activity.selectedCount) {
                    activity.adapter.selectedIds.clear();
                    activity.updateSelectionUi(0);
                    activity.adapter.notifyDataSetChanged();
                }

                else {
                    // select every contact
                    MoveContactAdapter adapter = activity.adapter;
                    ArrayList<Integer> tempList = activity.selectedItems;
                    ArrayList<Integer> selectedList = adapter.selectedIds;
                    selectedList.clear();
                    selectedList.addAll(tempList);
                    int count = selectedList.size();
                    // The new count goes through the adapter's picker callback before the list is
                    // redrawn.
                    adapter.picker.onSelectionChanged(count);
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            // cancel selection
            case 1: {
                // Cancel first clears any selection, and closes the screen only when nothing is
                // selected.
                if (activity.adapter.selectedIds.isEmpty()) { activity.finish(); }

                else {
                    activity.adapter.selectedIds.clear();
                    activity.updateSelectionUi(0);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            }

            case 2: {
                if (!activity.adapter.selectedIds.isEmpty()) {
                    String accountName = activity.getIntent().getStringExtra("SEND_INTENT_ACCOUNT_NAME");
                    // A copy is sent, so the list in the intent is separate from the adapter's
                    // live selection.
                    ArrayList<Integer> contactIds = new ArrayList<>(activity.adapter.selectedIds);
                    Intent intent = new Intent("SEND_BROADCAST_ACCOUNT_DATA")
                            .putExtra("SEND_BROADCAST_ACCOUNT_NAME", accountName)
                            .putIntegerArrayListExtra("SEND_BROADCAST_CONTACT_LIST", contactIds);
                    // Only a non-empty selection is broadcast and closes the screen; with nothing
                    // chosen, confirm does nothing.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    activity.finish();
                }
            }
        }
    }
}
