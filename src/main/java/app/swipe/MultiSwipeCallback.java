/*
 * Swipe-to-call and swipe-to-message behavior shared by three list adapters, chosen with
 * instanceof checks on one ListAdapter. getMovementFlags works out whether swiping is allowed for
 * the adapter type and keeps the answer in the swipeEnabled field, which then gates the flags.
 * onChildDraw paints the call or message strip, shifting the icon by an offset chosen per adapter
 * type. onSwiped looks up a phone number for contact adapters and opens the SIM chooser or an SMS
 * composer. For RecentCallsAdapter it hands the swipe to a new ContactSwipeCallback.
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

import app.contacts.ui.ContactAdapter2;
import app.contacts.ui.MixedContactAdapter;
import app.contacts.ui.RecentCallsAdapter;
import app.dialer.ui.ContactsFragment;
import items.ContactItem;
import items.ListItem;

import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;

public final class MultiSwipeCallback extends SimpleCallback {
    /**
     * Held as a ListAdapter so one callback serves MixedContactAdapter, ContactAdapter2 and
     * RecentCallsAdapter; each method tests which of these it is.
     */
    public final ListAdapter adapter;
    public final Context context;
    public final ColorDrawable background = new ColorDrawable();
    public final Drawable callIcon;
    public final Drawable messageIcon;
    public final int iconWidth;
    public final int iconHeight;
    /**
     * This is written only when the adapter matches one of the three checks, so for any other
     * adapter it stays false and no row can be swiped.
     */
    public boolean swipeEnabled = false;

    public MultiSwipeCallback(@NonNull Context context, @NonNull ListAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.adapter = adapter;
        this.callIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.swipe_call_icon);
        this.messageIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.swipe_message_icon);
        this.iconWidth = callIcon.getIntrinsicWidth();
        this.iconHeight = callIcon.getIntrinsicHeight();
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        Adapter adapter = this.adapter;

        if (adapter instanceof MixedContactAdapter) {

            // For the mixed contact list, swiping is blocked while the fragment's static selection
            // list holds anything.
            boolean select = ContactsFragment.selectedList.isEmpty();
            swipeEnabled = select && PrefsHelper.getBoolean(context, "swipe_bool_check", true);
        }


        // The contact list here checks the preference only, with no selection state.
        if (adapter instanceof ContactAdapter2) {
            boolean whetherToSwipeORnot = PrefsHelper.getBoolean(context, "swipe_bool_check", true);
            swipeEnabled = whetherToSwipeORnot;
        }
        if (adapter instanceof RecentCallsAdapter) {
            boolean select = ((RecentCallsAdapter) adapter).selectedNumbers.isEmpty();


            swipeEnabled = select && PrefsHelper.getBoolean(context, "swipe_bool_check", true);

        }

        // Rows of view type 1 never swipe, and the type is read from the holder's layout position.
        if (swipeEnabled && adapter.getItemViewType(viewHolder.getLayoutPosition()) != 1 && swipeEnabled && adapter.getItemViewType(viewHolder.getLayoutPosition()) != 1) {
            // Drag directions are 0 from the constructor, so LEFT|RIGHT (12) gives (12 << 8) | 12
            // = 3084.
            int swipeDirs = getSwipeDirs(recyclerView, viewHolder);
            int dragDirs = getDragDirs(recyclerView, viewHolder);
            // swipe directions in the swipe byte, drag directions in the drag byte, both in the idle byte
            return (swipeDirs << 0x8) | (swipeDirs | dragDirs) << 0x0 | (dragDirs << 0x10);
        }

        return 0;
    }


    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Margin and scaled size work as in ContactSwipeCallback: a 160 px row and 48 px icon give
        // margin 56 and a 57 px icon.
        int iconMargin = (itemView.getHeight() - iconHeight) / 2;
        int newIconWidth = (int) (iconWidth * 1.20f);
        int newIconHeight = (int) (iconHeight * 1.20f);

        if (dX > 0) { // Swiping right
            background.setColor(context.getColor(R.color.swipe_call_color));
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());
            int ajustSwipe;
            // The call icon is pushed inward from the left edge by 20 px for either contact
            // adapter, 10 for recents, and 0 for anything else.
            if (adapter instanceof MixedContactAdapter) {
                ajustSwipe = 20;
            } else if (adapter instanceof ContactAdapter2) {
                ajustSwipe = 20;
            } else if (adapter instanceof RecentCallsAdapter) {
                ajustSwipe = 10;
            } else {
                ajustSwipe = 0;
            }
            int left = itemView.getLeft() + iconMargin + ajustSwipe;
            // Scaled height on both ends keeps the call icon centered vertically in the row.
            int top = itemView.getTop() + (itemView.getHeight() - newIconHeight) / 2;
            int right = itemView.getLeft() + iconMargin + ajustSwipe + newIconWidth;
            int bottom = itemView.getTop() + (itemView.getHeight() + newIconHeight) / 2;
            callIcon.setBounds(left, top, right, bottom);

            background.draw(c);
            callIcon.draw(c);

        } else if (dX < 0) { // Swiping left
            background.setColor(context.getColor(R.color.swipe_message_color));
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());

            int ajustSwipe;
            // A negative offset moves the icon toward the edge: with ContactAdapter2, right ends 3
            // px nearer the row's right edge than with offset 0.
            if (adapter instanceof MixedContactAdapter) {
                ajustSwipe = 0;
            } else if (adapter instanceof ContactAdapter2) {
                ajustSwipe = -3;
            } else if (adapter instanceof RecentCallsAdapter) {
                ajustSwipe = 10;
            } else {
                ajustSwipe = 0;
            }
            int left = itemView.getRight() - iconMargin - ajustSwipe - newIconWidth;
            // The top uses the unscaled margin, so the scaled message icon sits slightly below
            // center.
            int top = itemView.getTop() + iconMargin;
            int right = itemView.getRight() - iconMargin - ajustSwipe;
            int bottom = itemView.getTop() + iconMargin + newIconHeight;
            messageIcon.setBounds(left, top, right, bottom);

            background.draw(c);
            messageIcon.draw(c);

        } else {
            // When dX is 0 nothing is painted under the row, and the row's background is set to
            // white.
            background.setBounds(0, 0, 0, 0);
            itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        }

        // The base call slides the row over the strip just drawn, so only the uncovered part
        // shows.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // A holder with no layout position ends the swipe with no action and no rebind.
        if (position == RecyclerView.NO_POSITION || position < 0) return;
        Adapter adapter = this.adapter;
        // These adapter checks are separate ifs, but one adapter matches only one of them, so at
        // most one branch runs.
        if (adapter instanceof MixedContactAdapter) {
            MixedContactAdapter mixedAdapter = (MixedContactAdapter) adapter;
            int viewType = adapter.getItemViewType(position);

            if (viewType == 2) { // Regular ContactItem
                // View type 2 rows are taken to hold ContactItem, so this cast holds only for that
                // type.
                ContactItem item = (ContactItem) ((ListItem) mixedAdapter.getCurrentList().get(position));

                // The contact's numbers are fetched from the database by the item's id; if nothing
                // is found, the swipe launches nothing.
                Contact contact = Databasehelper.getInstance(context).categoryDao().getContactById(item.id);

                if (contact != null && contact.getNumber() != null) {
                    // The first stored number is used for both actions, so the list must hold at
                    // least one entry; the context must be a BaseActvitiy for the right-swipe
                    // cast.
                    if (direction == ItemTouchHelper.RIGHT) {
                        ((BaseActvitiy) context).showSimSelectionDialog(contact.getNumber().get(0).getUserNumber());
                    } else if (direction == ItemTouchHelper.LEFT) {
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                        sendIntent.setData(Uri.parse("smsto:" + contact.getNumber().get(0).getUserNumber()));
                        context.startActivity(sendIntent);
                    }
                }
            }
            // Rebinding happens for every row of this adapter, so the swiped row returns to place
            // even when nothing was launched.
            adapter.notifyItemChanged(position);
        }

        if (adapter instanceof ContactAdapter2) {
            ContactAdapter2 mixedAdapter = (ContactAdapter2) adapter;
            // Every item of ContactAdapter2 is cast straight to Contact, with no view-type check.
            Object item = mixedAdapter.getCurrentList().get(position);
            Contact contact = (Contact) item;
            if (contact.getNumber() != null) {
                if (direction == ItemTouchHelper.RIGHT) {
                    ((BaseActvitiy) context).showSimSelectionDialog(contact.getNumber().get(0).getUserNumber());
                } else if (direction == ItemTouchHelper.LEFT) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("smsto:" + contact.getNumber().get(0).getUserNumber()));
                    context.startActivity(sendIntent);
                }
            }
            // The row is rebound so it slides back into the list.
            adapter.notifyItemChanged(position);
        }

        // A fresh ContactSwipeCallback is built for each such swipe, so its own view-type check
        // and position guard decide what happens.
        if (adapter instanceof RecentCallsAdapter) {
            // A recents row calls or messages as the recents list's own callback does, and is reset.
            new ContactSwipeCallback(context, (RecentCallsAdapter) adapter).onSwiped(viewHolder, direction);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
        // No drag directions are set, so moving rows is never allowed.
        return false;
    }
}
