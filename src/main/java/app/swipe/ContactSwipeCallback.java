/*
 * Draws and handles left and right swipes on rows of a recent-calls list. getMovementFlags allows
 * a swipe only when no numbers are selected and the "swipe_bool_check" preference is on (default
 * true), and never on rows of view type 1. onChildDraw paints a colored strip with an icon under
 * the sliding row. onSwiped opens the SIM chooser on a right swipe or an SMS composer on a left
 * swipe, using the contact name of view-type-2 rows. Every swipe ends by rebinding the row so it
 * slides back into place.
 */
package app.swipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.RecentCallsAdapter;

import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.model.ContactNameData;

public final class ContactSwipeCallback extends SimpleCallback {

    public final Context context;
    public final RecentCallsAdapter adapter;
    /**
     * One drawable is reused for every row and frame, so its color and bounds are set again on
     * each draw before it is painted.
     */
    public final ColorDrawable background = new ColorDrawable();
    public final Drawable callIcon;
    public final Drawable messageIcon;
    public final int iconWidth;
    public final int iconHeight;

    public ContactSwipeCallback(@NonNull Context context, @NonNull RecentCallsAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.adapter = adapter;
        this.callIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.swipe_call_icon);
        this.messageIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.swipe_message_icon);
        // The call icon's size is used for both icons, so the message icon is drawn at the call
        // icon's size.
        this.iconWidth = callIcon.getIntrinsicWidth();
        this.iconHeight = callIcon.getIntrinsicHeight();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        // While any number is selected in the adapter, every row reports no movement, so swipes
        // stay off during multi-selection.
        boolean select = adapter.selectedNumbers.isEmpty();
        boolean swipeEnabled = select && PrefsHelper.getBoolean(context, "swipe_bool_check", true);

        if (swipeEnabled) {
            int position = viewHolder.getLayoutPosition();
            // A holder that has no layout position yet cannot be looked up in the adapter, so it
            // gets no movement.
            if (position == RecyclerView.NO_POSITION) return 0;

            if (adapter.getItemViewType(position) != 1) {
                // With no drag directions passed to the constructor, dragDirs is 0; with LEFT (4)
                // and RIGHT (8), swipeDirs is 12, so the flags are (12 << 8) | 12 = 3084.
                int swipeDirs = getSwipeDirs(recyclerView, viewHolder);
                int dragDirs = getDragDirs(recyclerView, viewHolder);
                // swipe directions in the swipe byte, drag directions in the drag byte, both in the idle byte
                return (swipeDirs << 8) | (swipeDirs | dragDirs) << 0 | (dragDirs << 16);
            }
        }
        return 0;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                  @NonNull ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Example: a row 160 px high and a 48 px icon give a margin of 56; the icon is then scaled
        // by 1.2 to 57 px (57.6 truncated).
        int iconMargin = (itemView.getHeight() - iconHeight) / 2;
        int newIconWidth = (int) (iconWidth * 1.20f);
        int newIconHeight = (int) (iconHeight * 1.20f);

        if (dX > 0) {
            // Swipe Right = Call
            background.setColor(context.getColor(R.color.swipe_call_color));
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());

            int left = itemView.getLeft() + iconMargin + 10;
            // Top and bottom come from the scaled height, so the call icon is centered vertically:
            // 51 to 108 in a 160 px row.
            int top = itemView.getTop() + (itemView.getHeight() - newIconHeight) / 2;
            int right = itemView.getLeft() + iconMargin + 10 + newIconWidth;
            int bottom = itemView.getTop() + (itemView.getHeight() + newIconHeight) / 2;

            callIcon.setBounds(left, top, right, bottom);
            background.draw(c);
            callIcon.draw(c);

        } else if (dX < 0) {
            // Swipe Left = Message
            background.setColor(context.getColor(R.color.swipe_message_color));
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());

            int left = itemView.getRight() - iconMargin - 10 - newIconWidth;
            // Here the top uses the unscaled margin, so the scaled message icon spans 56 to 113 in
            // the same row and sits a little below center.
            int top = itemView.getTop() + iconMargin;
            int right = itemView.getRight() - iconMargin - 10;
            int bottom = itemView.getTop() + iconMargin + newIconHeight;

            messageIcon.setBounds(left, top, right, bottom);
            background.draw(c);
            messageIcon.draw(c);

        } else {
            // No swipe
            background.setBounds(0, 0, 0, 0);
            // At rest no strip is drawn, and the row's own background is set to white.
            itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        }

        // The strip and icon are drawn first; the base call then moves the row by dX, so the row
        // covers them except over the gap it has uncovered.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // A swipe on a row that has lost its position does nothing, not even the rebind below.
        if (position == RecyclerView.NO_POSITION || position < 0) return;

        if (adapter.getItemViewType(position) == 2) {
            // The cast holds only for view type 2; rows of any other type are just rebound.
            ContactNameData contactName = (ContactNameData) adapter.getCurrentList().get(position);

            if (contactName.getContactName() != null) {
                // The context must be a BaseActvitiy, or this cast throws; the contact name string
                // is what is dialed or put after "smsto:".
                if (direction == ItemTouchHelper.RIGHT) {
                    ((BaseActvitiy) context).showSimSelectionDialog(contactName.getContactName());
                } else if (direction == ItemTouchHelper.LEFT) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("smsto:" + contactName.getContactName()));
                    context.startActivity(sendIntent);
                }
            }
        }

        // The row is not removed, so this rebind is what brings it back from its swiped-off
        // position.
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
        // Dragging is never enabled, so moves are always refused.
        return false;
    }
}
