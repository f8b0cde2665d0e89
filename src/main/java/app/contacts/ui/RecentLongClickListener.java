/*
 * A long press on a recent-call row starts selection mode on its RecentCallAdapter. It adds the
 * row's call id to the adapter's selected ids, shows the row's profile image and sets the mode
 * flag. It then reports the position to the listener and rebinds every row so all of them reflect
 * the mode.
 */
package app.contacts.ui;

import android.view.View;

import phone.contacts.dialer.calls.model.RecentCallLogModel;

public final class RecentLongClickListener implements View.OnLongClickListener {
    public final RecentCallAdapter owner;
    public final RecentCallLogModel model;
    public final RecentCallViewHolder parent;
    public final int position;

    public RecentLongClickListener(RecentCallAdapter recentCallAdapter, RecentCallLogModel recentCallLogModel, RecentCallViewHolder recentCallViewHolder, int position) {
        owner = recentCallAdapter;
        model = recentCallLogModel;
        parent = recentCallViewHolder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecentCallAdapter recentCallAdapter = owner;
        recentCallAdapter.selectedIds.add(Long.valueOf(model.recentCallId));
        parent.profileImage.setVisibility(View.VISIBLE);
        recentCallAdapter.selectionMode = true;
        recentCallAdapter.listener.onItemLongPress(position);
        recentCallAdapter.notifyDataSetChanged();
        // Returning true consumes the long press, so the view's click handling does not
        // run on release.
        return true;
    }
}
