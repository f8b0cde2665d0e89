/*
 * Finds the number text, call time, calling button image and round profile icon of one recent-call
 * row once; RecentCallsAdapter2 creates it for view type 2 from new_recent_data_layout and fills
 * these views when binding.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class CallViewHolder extends ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final TextView number;
    public final TextView callTime;
    public final ImageView callingImage;
    public final RoundedImageView profileIcon;

    public CallViewHolder(View itemView) {
        super(itemView);
        number = itemView.findViewById(R.id.txtNumber);
        callTime = itemView.findViewById(R.id.calltime);
        callingImage = itemView.findViewById(R.id.callingImage);
        profileIcon = itemView.findViewById(R.id.profileicon);
    }
}
