/*
 * Holds the views of one recent-call row. RecentCallsAdapter inflates new_recent_data_layout into
 * it and binds the name or number, the call time, a call-type or selection icon in profileIcon,
 * and callingImage as the row's action button.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class CallLogViewHolder extends ViewHolder {
    public final TextView numberText, callTimeText;
    public final ImageView callingImage;
    public final RoundedImageView profileIcon;
    public static final int defaultIndex = 0;

    public CallLogViewHolder(View itemView) {
        super(itemView);
        numberText = itemView.findViewById(R.id.txtNumber);
        callTimeText = itemView.findViewById(R.id.calltime);
        // Calling image
        callingImage = itemView.findViewById(R.id.callingImage);
        // Profile icon
        profileIcon = itemView.findViewById(R.id.profileicon);
    }
}
