/*
 * Holds a date header row for RecentCallsAdapter. That adapter writes Today, Yesterday or the
 * stored date text into dateText and paints headerImage's background white.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class DateViewHolder extends ViewHolder {
    public final TextView dateText;
    public final ImageView headerImage;

    public DateViewHolder(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.textdata);
        headerImage = itemView.findViewById(R.id.header);
    }
}
