/*
 * Holds the date text of a recent-calls header row; RecentCallsAdapter2 creates it for view type 1
 * and writes Today, Yesterday or the raw date into it.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class DateViewHolder2 extends ViewHolder {
    public final TextView textData;

    public DateViewHolder2(View itemView) {
        super(itemView);
        textData = itemView.findViewById(R.id.textdata);
        ImageView iconData = itemView.findViewById(R.id.header);
    }
}
