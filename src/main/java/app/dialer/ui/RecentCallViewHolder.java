package app.dialer.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling the recents list (kind 0) or the dial pad's search results (kind 1) by hand closes the
 * open dial pad, so the list can be seen.
 */
public final class RecentCallViewHolder extends RecyclerView.OnScrollListener {

    public final RecentsFragment fragment;
    public final int kind;

    public RecentCallViewHolder(RecentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.dialerLayout.isShown()) {
            fragment.hideDialer();
        }
    }
}
