/*
 * Caches the name, photo and initial-letter views of one contactdatalistitem row for
 * ContactAdapter. The number text and layout are looked up but not kept, so the adapter can set
 * only these three.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class ContactRowViewHolder extends ViewHolder {
    public final TextView nameView;
    public final RoundedImageView photo;
    public final TextView initialView;

    public ContactRowViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.name);
        TextView numberView = view.findViewById(R.id.number);
        photo = view.findViewById(R.id.profilepic);
        LinearLayout layout = view.findViewById(R.id.layout);
        initialView = view.findViewById(R.id.text_first_char);

    }
}
