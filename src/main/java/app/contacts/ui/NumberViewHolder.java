/*
 * Holds the row views that NumberAdapter2 fills on each bind: the name, the round profile picture
 * and the initial letter shown when there is no image. Finding them once per row saves a lookup on
 * every bind.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class NumberViewHolder extends ViewHolder {
    public final TextView nameView;
    public final RoundedImageView pictureView;
    public final TextView firstCharView;

    public NumberViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.name);
        TextView numberView = itemView.findViewById(R.id.number);
        pictureView = itemView.findViewById(R.id.profilepic);
        LinearLayout view = itemView.findViewById(R.id.layout);
        firstCharView = itemView.findViewById(R.id.text_first_char);
    }
}
