/*
 * Binds a list of AccountItem entries to rows built from single_account_layout, choosing the icon
 * and labels from each account's type string. onCreateViewHolder inflates the row through
 * TextFormatter and wraps it in AccountViewHolder2, which onBindViewHolder casts back. One row can
 * be marked through selectedPosition, which swaps its icon for a selection icon. Each bound row
 * gets an ActionClickListener2 that carries the adapter, the position and the item.
 */
package app.contacts.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.core.TextFormatter;

import items.AccountItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;

import app.swipe.AccountPicker;

public final class AccountAdapter extends RecyclerView.Adapter {
    public final List accounts;
    public final AccountPicker listener;
    /**
     * -1 matches no adapter position, so until it is changed every row shows its account-type
     * icon.
     */
    public int selectedPosition = -1;

    public AccountAdapter(ArrayList accounts, ManageContactsActivity activity) {
        this.accounts = accounts;
        // The activity is stored as an AccountPicker, so ManageContactsActivity must implement
        // that interface.
        this.listener = activity;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.single_account_layout, parent, false);
        return new AccountViewHolder2(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        AccountViewHolder2 accountHolder = (AccountViewHolder2) holder;
        AccountItem accountItem = (AccountItem) accounts.get(position);
        String type = accountItem.type;
        // Visibility is reset on every bind because a recycled holder may have been hidden by the
        // default branch.
        accountHolder.accountName.setVisibility(View.VISIBLE);
        switch (type) {
            case "com.google":
                accountHolder.accountImage.setImageResource(R.drawable.gmail_account_icon);
                accountHolder.accountName.setText(accountItem.name);
                accountHolder.accountType.setText("Google");
                break;
            case "com.android.localphone":
                accountHolder.accountImage.setImageResource(R.drawable.account_phone_storage_icon);
                accountHolder.accountType.setText(accountItem.name);
                accountHolder.accountName.setText(accountItem.name);
                break;
            default:
                accountHolder.accountImage.setImageResource(R.drawable.account_sim_icon);
                // 8 is View.GONE, so SIM and other accounts show only the type line with the
                // account name in it.
                accountHolder.accountName.setVisibility(8);
                accountHolder.accountType.setText(accountItem.name);
                break;
        }
        // The icon is set again after the check, so a row that loses the selection gets its type
        // icon back when it is rebound.
        if (position == selectedPosition) {
            accountHolder.accountImage.setImageResource(R.drawable.imoprt_selection_icon);
        } else {
            String type2 = accountItem.type;
            switch (type2) {
                case "com.google":
                    accountHolder.accountImage.setImageResource(R.drawable.gmail_account_icon);
                    break;
                case "com.android.localphone":
                    accountHolder.accountImage.setImageResource(R.drawable.account_phone_storage_icon);
                    break;
                default:
                    accountHolder.accountImage.setImageResource(R.drawable.account_sim_icon);
                    break;
            }
        }
        // A new listener is built on each bind and captures the position it was bound at.
        accountHolder.itemView.setOnClickListener(new ActionClickListener2(this, position, accountItem, 2));
    }

    @Override
    public final int getItemCount() {
        return accounts.size();
    }
}
