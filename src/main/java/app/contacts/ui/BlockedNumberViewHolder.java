/*
 * Looks up the number text, the second text line and the unblock image of one block_data_layout
 * row once, so BlockedNumberAdapter can fill them on every bind without searching the view tree
 * again.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class BlockedNumberViewHolder extends ViewHolder {
    public final TextView numberView;
    public final TextView blockedView;
    public final ImageView unblockButton;

    public BlockedNumberViewHolder(View view) {
        super(view);
        numberView = view.findViewById(R.id.txtNumber);
        blockedView = view.findViewById(R.id.block_number);
        unblockButton = view.findViewById(R.id.unblock_image_button);
    }
}
