/*
 * Finds the name, type and image views of one account row once; AccountAdapter creates this holder
 * and casts back to it when binding.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class AccountViewHolder2 extends ViewHolder {
    public final TextView accountName;
    public final TextView accountType;
    public final ImageView accountImage;

    public AccountViewHolder2(View itemView) {
        super(itemView);

        accountName = itemView.findViewById(R.id.txt_account_name);
        accountType = itemView.findViewById(R.id.txt_account_type);
        accountImage = itemView.findViewById(R.id.account_image);
    }
}
