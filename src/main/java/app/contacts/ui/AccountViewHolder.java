/*
 * Caches the three views of one account row (name, type label and icon) so that
 * DialerListAdapter's binding code can set them directly. Each lookup runs once, when the holder
 * is built.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class AccountViewHolder extends ViewHolder {
    public final TextView accountName, accountType;
    public final ImageView accountImage;

    public AccountViewHolder(View itemView) {
        super(itemView);
        accountName = itemView.findViewById(R.id.txt_account_name);
        accountType = itemView.findViewById(R.id.txt_account_type);
        accountImage = itemView.findViewById(R.id.account_image);
    }
}
