package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import l1.z1_2;

import phone.contacts.dialer.calls.R;

/**
 * Holds the date label and header image of a date header row.
 */
public final class DateViewHolder extends z1_2 {
    public final TextView dateText;
    public final ImageView headerImage;

    public DateViewHolder(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.textdata);
        headerImage = itemView.findViewById(R.id.header);
    }
}
