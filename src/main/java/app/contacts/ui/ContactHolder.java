/*
 * Holds the views of one contact row as bound by MoveContactAdapter: name, rounded photo,
 * selection icon and first-letter text, each looked up once at construction. The selection icon
 * shows whether the contact's id is in that adapter's selected ids.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class ContactHolder extends ViewHolder {
    public final TextView firstCharView;
    public final RoundedImageView photoView;
    public final TextView nameView;
    public final ImageView multiIconView;

    public ContactHolder(View view) {
        super(view);
        nameView = (TextView)view.findViewById(R.id.name);
        TextView textView = (TextView)view.findViewById(R.id.number);
        photoView = (RoundedImageView)view.findViewById(R.id.profilepic);
        multiIconView = (ImageView)view.findViewById(R.id.muiltiicon);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.layout);
        firstCharView = (TextView)view.findViewById(R.id.text_first_char);
    }
}
