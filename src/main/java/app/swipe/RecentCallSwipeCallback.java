/*
 * Swipe gestures for a dialer list whose rows are either contacts or recent call entries.
 * getMovementFlags enables left and right swipes on every row whenever the "swipe_bool_check"
 * preference is on (default true). onChildDraw paints a call strip or a message strip under the
 * sliding row. onSwiped reads the row's item straight from the adapter's items list, takes a
 * number from it according to its view type, and opens the SIM chooser or an SMS composer. It then
 * rebinds the row.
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

import app.contacts.ui.DialerListAdapter;

import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

public final class RecentCallSwipeCallback extends SimpleCallback {

    public final Context context;
    public final DialerListAdapter adapter;
    public final ColorDrawable background = new ColorDrawable();
    public final Drawable callIcon;
    public final Drawable messageIcon;
    public final int iconWidth;
    public final int iconHeight;

    public RecentCallSwipeCallback(@NonNull Context context, @NonNull DialerListAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.adapter = adapter;
        this.callIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.swipe_call_icon);
        this.messageIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.swipe_message_icon);
        this.iconWidth = callIcon.getIntrinsicWidth();
        this.iconHeight = callIcon.getIntrinsicHeight();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                  @NonNull ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Example: a 160 px row and a 48 px call icon give a margin of 56 and a scaled icon of 57
        // px; the same size is used for the message icon.
        int iconMargin = (itemView.getHeight() - iconHeight) / 2;
        int newIconWidth = (int) (iconWidth * 1.20f);
        int newIconHeight = (int) (iconHeight * 1.20f);

        if (dX > 0) {
            // Swiping right = Call
            background.setColor(context.getColor(R.color.swipe_call_color));
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());

            // The call icon sits 15 px further in from the left edge than the margin alone, and is
            // centered vertically by the scaled height.
            int left = itemView.getLeft() + iconMargin + 15;
            int top = itemView.getTop() + (itemView.getHeight() - newIconHeight) / 2;
            int right = itemView.getLeft() + iconMargin + 15 + newIconWidth;
            int bottom = itemView.getTop() + (itemView.getHeight() + newIconHeight) / 2;

            callIcon.setBounds(left, top, right, bottom);

            background.draw(c);
            callIcon.draw(c);

        } else if (dX < 0) {
            // Swiping left = Message
            background.setColor(context.getColor(R.color.swipe_message_color));
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());

            // The message icon sits 20 px further in from the right edge, and its top uses the
            // unscaled margin, so it lands slightly below center.
            int left = itemView.getRight() - iconMargin - 20 - newIconWidth;
            int top = itemView.getTop() + iconMargin;
            int right = itemView.getRight() - iconMargin - 20;
            int bottom = itemView.getTop() + iconMargin + newIconHeight;

            messageIcon.setBounds(left, top, right, bottom);
            background.draw(c);
            messageIcon.draw(c);

        } else {
            // No swipe
            background.setBounds(0, 0, 0, 0);
            // With no horizontal offset, nothing is painted under the row and its background is
            // set to white.
            itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        }

        // Drawing before this call leaves the strip under the row, which the base implementation
        // then moves by dX.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        // Only the preference gates swiping here; there is no selection check and no view-type
        // exclusion.
        boolean getSwipePermissions = PrefsHelper.getBoolean(context, "swipe_bool_check", true);
        if (!getSwipePermissions) {
            return 0;
        } else {
            // Drag directions are 0 from the constructor, so LEFT (4) | RIGHT (8) yields (12 << 8)
            // | 12 = 3084.
            int swipeDirs = getSwipeDirs(recyclerView, viewHolder);
            int dragDirs = getDragDirs(recyclerView, viewHolder);
            // swipe directions in the swipe byte, drag directions in the drag byte, both in the idle byte
            return (swipeDirs << 0x8) | (swipeDirs | dragDirs) << 0x0 | (dragDirs << 0x10);
        }
    }

    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // A row without a layout position (NO_POSITION) is left as it is.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The layout position is used as an index into the adapter's items list, so that list must
        // match what is on screen.
        Object item = adapter.items.get(position);
        int viewType = adapter.getItemViewType(position);

        // View type 0 is treated as a Contact; any other type is cast to RecentCallLogModel.
        if (viewType == 0) { // Contact
            Contact contact = (Contact) item;

            if (contact.getNumber() != null && position >= 0) {
                // The contact's first number is used for both actions, and the context must be a
                // BaseActvitiy for the right-swipe cast.
                if (direction == ItemTouchHelper.RIGHT) {
                    ((BaseActvitiy) context).showSimSelectionDialog(contact.getNumber().get(0).getUserNumber());
                } else if (direction == ItemTouchHelper.LEFT) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("smsto:" + contact.getNumber().get(0).getUserNumber()));
                    context.startActivity(sendIntent);
                }
            }
        } else {
            RecentCallLogModel call = (RecentCallLogModel) item;
            // The call entry's recentCallUri string serves as the number for both dialing and the
            // "smsto:" URI; a null value launches nothing.
            String number = call.recentCallUri;

            if (number != null && position >= 0) {
                if (direction == ItemTouchHelper.RIGHT) {
                    ((BaseActvitiy) context).showSimSelectionDialog(number);
                } else if (direction == ItemTouchHelper.LEFT) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("smsto:" + call.recentCallUri));
                    context.startActivity(sendIntent);
                }
            }
        }

        // The item is kept, so this rebind returns the row to place whether or not an action was
        // launched.
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
        // Drag is never enabled, so moves are always refused.
        return false;
    }
}
