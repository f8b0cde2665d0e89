/*
 * Backs two different lists, chosen by which constructor ran and stored in mode. Mode 0 wraps a
 * caller-supplied list of AccountItem rows for the add/update screen, styles each row from its
 * account type and routes clicks to ClickDispatcher. Mode 1 starts with an empty list that callers
 * fill with Contact and RecentCallLogModel rows; getItemViewType tells these apart and
 * onCreateViewHolder picks the matching holder class. callNumber relies on the static
 * MainActivity.currentInstance for the permission, default-dialer and SIM-picker steps.
 */
package app.contacts.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.click.handlers.ClickDispatcher;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.ViewGroup;
import ads.core.TextFormatter;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

import items.AccountItem;

public final class DialerListAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_FAV_NUMBER = 0;
    private static final int VIEW_TYPE_RECENT_CALL = 1;
    /**
     * In mode 0 this is the caller's own list object, not a copy; in mode 1 it is a new empty
     * list.
     */
    public final List<Object> items;
    public final int mode;
    /**
     * Stored as Object and cast to Context where used; in mode 0 it is the
     * NewAddUpdateScreenActivity.
     */
    public final Object context;

    public DialerListAdapter(Context context) {
        this.mode = 1;
        this.items = new ArrayList<>();
        this.context = context;
    }

    public DialerListAdapter(ArrayList list, NewAddUpdateScreenActivity context) {
        this.mode = 0;
        this.items = list;
        this.context = context;
    }

    /**
     * A call goes through the SIM selection dialog only when CALL_PHONE is granted (0 is
     * PERMISSION_GRANTED) and the app is the default dialer. If either check fails, MainActivity
     * is asked to request the default-dialer role.
     */
    public final void callNumber(String phoneNumber) {
        Context context = (Context) this.context;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != 0 || !MainActivity.currentInstance.isDefaultDialer()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != 0 || !MainActivity.currentInstance.isDefaultDialer()) {
                MainActivity.currentInstance.requestDefaultDialer(context);
            } else {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("PHONE_PERMISSION_REQUEST"));
            }
        } else {
            MainActivity.currentInstance.showSimSelectionDialog(phoneNumber);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // In mode 1, Contact rows get type 0 (CallLogHolder) and every other object gets type 1
        // (RecentCallHolder). Mode 0 has a single type.
        switch (this.mode) {
            case 1:
                return items.get(position) instanceof Contact ? 0 : 1;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        Context context = (Context) this.context;
        switch (this.mode) {
            case 0:
                AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
                AccountItem account = (AccountItem) items.get(position);
                accountViewHolder.accountName.setText(account.name);
                accountViewHolder.accountName.setSelected(true);
                // account.type picks the row style. Local phone storage hides the name line, and
                // Google accounts keep it visible. Any other type gets the SIM icon and shows the
                // account name in the type label instead of the name line.
                switch (account.type) {
                    case "com.android.localphone":
                        accountViewHolder.accountImage.setImageResource(R.drawable.account_phone_storage_icon);
                        accountViewHolder.accountName.setVisibility(View.GONE);
                        accountViewHolder.accountType.setText(R.string.Phone_storage);
                        break;
                    case "com.google":
                        accountViewHolder.accountImage.setImageResource(R.drawable.gmail_account_icon);
                        accountViewHolder.accountName.setVisibility(View.VISIBLE);
                        accountViewHolder.accountType.setText(R.string.Google);
                        break;
                    default:
                        accountViewHolder.accountImage.setImageResource(R.drawable.account_sim_icon);
                        accountViewHolder.accountName.setVisibility(View.GONE);
                        accountViewHolder.accountType.setText(account.name);
                        break;
                }
                // The click hands kind 1 and the bound AccountItem to ClickDispatcher.
                accountViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, 1, account));
                break;
            default:
                // Every mode-1 row is reset to white, since recycled views keep whatever
                // background they had.
                int white = ContextCompat.getColor(context, R.color.white);
                holder.itemView.setBackgroundColor(white);
                // getItemViewType() gives the type from getItemViewType(int), which tells the two row kinds apart.
                if (holder.getItemViewType() == VIEW_TYPE_FAV_NUMBER) {
                    CallLogHolder favNumView = (CallLogHolder) holder;
                    Contact contact = (Contact) items.get(position);
                    favNumView.numberView.setSelected(true);
                    favNumView.callTimeView.setSelected(true);
                    favNumView.numberView.setText(contact.getName());
                    // Shows the contact's first stored number, so a Contact must hold at least one
                    // ContactNumber or get(0) throws IndexOutOfBoundsException.
                    favNumView.callTimeView.setText(((ContactNumber) contact.getNumber().get(0)).getUserNumber());
                    int backgroundColor = ContextCompat.getColor(context, R.color.white);
                    favNumView.itemView.setBackgroundColor(backgroundColor);
                    // With an image, Glide loads it into the round icon, showing profilesvg while
                    // loading and on error, and the initial letter is hidden.
                    if (contact.getProfileImage() != null) {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                .load(contact.getProfileImage())
                                .error(R.drawable.profilesvg))
                                .placeholder(R.drawable.profilesvg))
                                .into(favNumView.profileIconView);
                        favNumView.firstCharView.setVisibility(View.INVISIBLE);
                    } else {
                        // Without an image, any pending Glide load on this recycled view is
                        // cancelled so that an earlier row's picture cannot land here. The icon is
                        // tinted with the contact's colour and shows the uppercased first letter,
                        // e.g. "zed" gives "Z", or "#" when the name is null or empty.
                        com.bumptech.glide.Glide.with(context).clear(favNumView.profileIconView);
                        favNumView.profileIconView.setBackgroundTintList(ColorStateList.valueOf(contact.getBgColor()));
                        favNumView.firstCharView.setVisibility(View.VISIBLE);
                        favNumView.firstCharView.setText(contact.getName() != null && !contact.getName().isEmpty() ? contact.getName().toUpperCase().substring(0, 1) : "#");
                    }
                    favNumView.itemView.setOnClickListener(new ContactClickListener(this, position, VIEW_TYPE_FAV_NUMBER));
                } else {
                    RecentCallHolder recentCallView = (RecentCallHolder) holder;
                    RecentCallLogModel recentCall = (RecentCallLogModel) items.get(position);
                    recentCallView.numberView.setSelected(true);
                    recentCallView.callTimeView.setSelected(true);
                    recentCallView.numberView.setText(recentCall.recentCallUri);
                    recentCallView.callTimeView.setText(R.string.Unsaved);
                    recentCallView.firstCharView.setVisibility(View.INVISIBLE);
                    // The stock avatar is picked by position modulo 3, so positions 0, 1 and 2 use
                    // user_1, user_2 and user_3, and position 5 uses user_3 again.
                    int[] profileImages = {R.drawable.user_1, R.drawable.user_2, R.drawable.user_3, R.drawable.user_4};
                    int randomImage = profileImages[position % 3];
                    recentCallView.profileIconView.setImageResource(randomImage);
                    recentCallView.itemView.setOnClickListener(new ContactClickListener(this, position, VIEW_TYPE_RECENT_CALL));
                }
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View view = TextFormatter.inflate(parent, R.layout.single_account_layout, parent, false);
                return new AccountViewHolder(view);
            default:
                View view1 = TextFormatter.inflate(parent, R.layout.recent_dialer_show, parent, false);
                if (viewType == 0) {
                    return new CallLogHolder(view1);
                } else {
                    return new RecentCallHolder(view1);
                }
        }
    }
}
