/*
 * Caches the views of one contactdatalistitem row for MixedContactAdapter: name, photo, initial
 * letter and the multi-select icon. The number text, the inner layout and the container are looked
 * up but kept only as locals, so the adapter can reach just these four fields.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class ContactDetailViewHolder2 extends ViewHolder {
    public final TextView nameView;
    public final RoundedImageView photo;
    public final TextView initialView;
    /**
     * Shown only while some contact is selected; the adapter switches its image between the
     * selected and the empty drawable.
     */
    public final ImageView multiIcon;

    public ContactDetailViewHolder2(View view) {
        super(view);
        nameView = view.findViewById(R.id.name);
        TextView numberView = view.findViewById(R.id.number);
        initialView = view.findViewById(R.id.text_first_char);
        LinearLayout layout = view.findViewById(R.id.layout);
        multiIcon = view.findViewById(R.id.muiltiicon);
        photo = view.findViewById(R.id.profilepic);
        RelativeLayout constraintlayout = view.findViewById(R.id.constraintlayout);
    }
}
