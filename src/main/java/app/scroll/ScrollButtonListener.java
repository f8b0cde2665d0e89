package app.scroll;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.dialer.ui.ContactsFragment;
import app.dialer.ui.FavouritesFragment;
import app.dialer.ui.RecentsFragment;
import app.dialer.ui.UiTask;
import app.tasks.DispatchTask;
import phone.contacts.dialer.calls.activity.MoveContactSelectionActivity;

/**
 * Shows the owner's scroll-to-top button while its list is scrolled away from the top, and hides it
 * shortly after the list comes back to the top. The hide runs as the owner's task kind.
 */
public final class ScrollButtonListener extends RecyclerView.OnScrollListener {

    private static final long HIDE_DELAY_MS = 1000;
    /** DispatchTask has no case for this kind, so its default (the contacts list) runs. */
    private static final int CONTACTS_HIDE_KIND = 29;

    public final Object owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask;

    public ScrollButtonListener(Object owner) {
        this.owner = owner;
        if (owner instanceof MoveContactSelectionActivity) {
            hideTask = new DispatchTask(21, this);
        } else if (owner instanceof FavouritesFragment) {
            hideTask = new UiTask(1, this);
        } else if (owner instanceof RecentsFragment) {
            hideTask = new UiTask(3, this);
        } else {
            hideTask = new DispatchTask(CONTACTS_HIDE_KIND, this);
        }
    }

    private MaterialCardView scrollButton() {
        if (owner instanceof MoveContactSelectionActivity) {
            return ((MoveContactSelectionActivity) owner).scrollButton;
        } else if (owner instanceof FavouritesFragment) {
            return ((FavouritesFragment) owner).scrollButton;
        } else if (owner instanceof RecentsFragment) {
            return ((RecentsFragment) owner).scrollButton;
        }
        return ((ContactsFragment) owner).scrollButton;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        MaterialCardView button = scrollButton();
        handler.removeCallbacks(hideTask);
        if (recyclerView.canScrollVertically(-1)) {
            button.setVisibility(View.VISIBLE);
        } else {
            handler.postDelayed(hideTask, HIDE_DELAY_MS);
        }
    }
}
