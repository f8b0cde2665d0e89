/*
 * Shows a list of accounts in a RecyclerView, one row per AccountItem, with an icon and text
 * chosen by the account type string. Each bound row gets an ActionClickListener2 of type 3. That
 * listener reads selectMode, importMode, picker and context back from this adapter and writes
 * selectedPosition. When neither mode is on, a click stores the row's position and rebinds every
 * row, so the selected row's icon is swapped during binding.
 */
package app.contacts.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.core.TextFormatter;

import app.swipe.AccountPicker;

import items.AccountItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;

public final class AccountAdapter2 extends RecyclerView.Adapter {
    /**
     * Holds AccountItem objects; onBindViewHolder casts each element, so any other type throws
     * ClassCastException.
     */
    public final List accounts;
    public final AccountPicker picker;
    public final boolean selectMode;
    public final Context context;

    public final boolean importMode;
    /**
     * Adapter position of the chosen row. It starts at -1, so no row matches until a click sets
     * it.
     */
    public int selectedPosition;

    public AccountAdapter2(ArrayList list, AccountPicker picker, boolean selectMode, Context context, boolean importMode) {
        accounts = list;
        this.picker = picker;
        this.selectMode = selectMode;
        this.context = context;
        this.importMode = importMode;
        selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return accounts.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        AccountItem accountItem = (AccountItem) accounts.get(position);
        AccountRowViewHolder viewHolder = (AccountRowViewHolder) holder;
        String accountType = accountItem.type;
        // Reset before the switch because a recycled holder may still carry GONE from an earlier
        // SIM row.
        viewHolder.accountName.setVisibility(View.VISIBLE);
        // A switch on a String throws NullPointerException when the type is null; any type other
        // than the two listed falls to the SIM branch.
        switch (accountType) {
            case "com.android.localphone": {
                viewHolder.accountImage.setImageResource(R.drawable.account_phone_storage_icon);
                viewHolder.accountType.setText(accountItem.name);
                viewHolder.accountName.setText(accountItem.name);
                break;
            }
            case "com.google": {
                viewHolder.accountImage.setImageResource(R.drawable.gmail_account_icon);
                viewHolder.accountName.setText(accountItem.name);
                viewHolder.accountType.setText("Google");
                break;
            }
            default: {
                // SIM accounts show only the type line
                viewHolder.accountImage.setImageResource(R.drawable.account_sim_icon);
                viewHolder.accountName.setVisibility(View.GONE);
                viewHolder.accountType.setText(accountItem.name);
                break;
            }
        }

        // Only with both modes off is the selected row marked; other rows get their type icon set
        // again, which undoes a mark left on a recycled holder.
        if (!selectMode && !importMode) {
            if (position == selectedPosition) {
                viewHolder.accountImage.setImageResource(R.drawable.imoprt_selection_icon);
            } else {
                accountType = accountItem.type;
                switch (accountType) {
                    case "com.android.localphone": {
                        viewHolder.accountImage.setImageResource(R.drawable.account_phone_storage_icon);
                        break;
                    }
                    case "com.google": {
                        viewHolder.accountImage.setImageResource(R.drawable.gmail_account_icon);
                        break;
                    }
                    default: {
                        viewHolder.accountImage.setImageResource(R.drawable.account_sim_icon);
                        break;
                    }
                }
            }
        }

        // Type 3 routes the click to the AccountAdapter2 branch of ActionClickListener2, passing
        // the bound item and its position.
        ActionClickListener2 clickListener = new ActionClickListener2(this, accountItem, position, 3);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.single_account_layout, parent, false);
        return new AccountRowViewHolder(view);
    }
}
