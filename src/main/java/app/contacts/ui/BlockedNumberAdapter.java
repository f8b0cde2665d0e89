/*
 * Shows a list of blocked-number entries as rows, one per BlockedNumberItem. Taps on each row's
 * unblock button go to an ActionClickListener built with this adapter and that row's item. The
 * constructor keeps the given list itself rather than a copy, so later changes to it appear once
 * RecyclerView is notified.
 */
package app.contacts.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.core.TextFormatter;

import app.swipe.BlockListener;
import app.ui.ActionClickListener;

import items.BlockedNumberItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;

public final class BlockedNumberAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and onBindViewHolder both read this list by position, so its current size sets
     * how many rows exist.
     */
    public final List items;
    public final BlockListener listener;
    public final Activity activity;

    public BlockedNumberAdapter(ArrayList arrayList, BlockListener blockListener, Activity activity) {
        this.items = arrayList;
        this.listener = blockListener;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        BlockedNumberViewHolder blockedNumberViewHolder = (BlockedNumberViewHolder) holder;
        BlockedNumberItem blockedNumberItem = (BlockedNumberItem) items.get(position);
        // When the primary text equals the localized unknown-number string, the two lines swap:
        // the number line shows the secondary text and the unknown label moves to the second line.
        // Otherwise the primary text is the number and the secondary text goes below it.
        String str = blockedNumberItem.primary;
        if (str.equals(activity.getString(R.string.UnknownNumber))) {
            blockedNumberViewHolder.numberView.setText(blockedNumberItem.secondary);
            blockedNumberViewHolder.blockedView.setText(str);
        } else {
            blockedNumberViewHolder.numberView.setText(str);
            blockedNumberViewHolder.blockedView.setText(blockedNumberItem.secondary);
        }
        blockedNumberViewHolder.unblockButton.setOnClickListener(new ActionClickListener(this, 2, blockedNumberItem));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View inflate = TextFormatter.inflate(parent, R.layout.block_data_layout, parent, false);
        return new BlockedNumberViewHolder(inflate);
    }
}
