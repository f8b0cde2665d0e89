/*
 * LiveData observer for the call history screen. Each non-empty list is submitted to the adapter
 * and appended to the activity's items. An empty list closes the screen through onBackPressed with
 * no transition animation. Modes other than 0 also pass the adapter's current list size to
 * updateSelectionCount.
 */
package app.ui.actions;

import java.util.List;

import androidx.lifecycle.Observer;

import phone.contacts.dialer.calls.activity.ShowHistoryActivity;

public final class ShowHistoryListConsumer implements Observer {
    // 0: fill the history list only, otherwise also refresh the selection count
    public final int mode;
    public final ShowHistoryActivity activity;

    public ShowHistoryListConsumer(ShowHistoryActivity events, int mode) {
        this.mode = mode;
        this.activity = events;
    }

    @Override
    public final void onChanged(Object result) {
        switch (this.mode) {
            default: {
                ShowHistoryActivity showHistoryActivity = this.activity;
                List list = (List) result;
                showHistoryActivity.getClass();
                if (!list.isEmpty()) {
                    showHistoryActivity.adapter.submitList(list);
                    // items is only appended to here and never cleared, so each non-empty delivery
                    // adds its rows again.
                    showHistoryActivity.items.addAll(list);
                    showHistoryActivity.updateSelectionCount(showHistoryActivity.adapter.getCurrentList().size());
                    return;
                }
                // An empty result, such as after the last entry is deleted, leaves the screen.
                showHistoryActivity.onBackPressed();
                // Passing 0 for both animations removes the exit transition.
                showHistoryActivity.overridePendingTransition(0, 0);
                return;
            }
            case 0: {
                ShowHistoryActivity showHistoryActivity = this.activity;
                List list = (List) result;
                showHistoryActivity.getClass();
                if (!list.isEmpty()) {
                    showHistoryActivity.adapter.submitList(list);
                    showHistoryActivity.items.addAll(list);
                    return;
                }
                showHistoryActivity.onBackPressed();
                showHistoryActivity.overridePendingTransition(0, 0);
                return;
            }
        }
    }
}
