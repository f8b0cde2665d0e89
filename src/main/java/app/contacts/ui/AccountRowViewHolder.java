/*
 * Finds the name, type and image views of one account row once, when the holder is created, so
 * binding code can set them without searching the layout again.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class AccountRowViewHolder extends ViewHolder {
    public final TextView accountName;
    public final TextView accountType;
    public final ImageView accountImage;

    public AccountRowViewHolder(View itemView) {
        super(itemView);
        accountName = itemView.findViewById(R.id.txt_account_name);
        accountType = itemView.findViewById(R.id.txt_account_type);
        accountImage = itemView.findViewById(R.id.account_image);
    }

}
