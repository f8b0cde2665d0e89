/*
 * Looks up the recent-call row's views once, when the holder is created, so binding can reuse the
 * references. findViewById returns null when an id is absent from the inflated layout, and a null
 * field fails only later, when the adapter binds.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class RecentCallViewHolder extends ViewHolder
{
    public final TextView numberText;
    public final TextView timeText;
    public final RoundedImageView profileImage;
    public final TextView dateText;

    public RecentCallViewHolder(View itemView){
        super(itemView);
        this.numberText=itemView.findViewById(R.id.txtNumber);
        this.timeText=itemView.findViewById(R.id.calltime);
        this.profileImage=itemView.findViewById(R.id.profileicon);
        // The call-status image is looked up but kept only in this local variable.
        final ImageView statusImage=itemView.findViewById(R.id.callingImage);
        this.dateText=itemView.findViewById(R.id.date_text);
    }
}
