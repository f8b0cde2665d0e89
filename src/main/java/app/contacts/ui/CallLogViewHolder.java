package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import l1.z1_2;

import phone.contacts.dialer.calls.R;

/**
 * Holds one recent-call row. RecentCallsAdapter reuses profileIcon for the call-type icon and the
 * selection mark, and callingImage for the call or info button.
 */
public final class CallLogViewHolder extends z1_2 {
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
