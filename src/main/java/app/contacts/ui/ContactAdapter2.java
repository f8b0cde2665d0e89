package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.core.TextFormatter;
import app.click.handlers.ClickDispatcher;

import l1.z1_2;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.Contact;

/**
 * Binds Contact items into contactdatalistitem rows. A row click goes to ClickDispatcher with kind
 * 4 and that contact.
 */
public final class ContactAdapter2 extends l1.p0_2 {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(3);
    public final Context context;

    @Override
    public final void f(z1_2 viewHolder, int position) {
        ContactViewHolder2 holder = (ContactViewHolder2) viewHolder;
        Contact item = (Contact) m(position);
        holder.nameView.setText(item.getName());
        holder.nameView.setSelected(true);


        // Reset the picture and initial first, because a recycled holder still shows the previous
        // row's image and letter.
        holder.pictureView.setImageDrawable(null);
        holder.firstCharView.setText("");
        holder.a.setBackgroundColor(d0.d_2.a(context, R.color.white));


        if (item.getProfileImage() != null) {
            ((q2.m_2) ((q2.m_2) com.bumptech.glide.a_2.e(context)
                    .l(item.getProfileImage())
                    .m(R.drawable.profilesvg))
                    .f(R.drawable.profilesvg))
                    .A(holder.pictureView);
        } else {
            holder.pictureView.setBackgroundTintList(ColorStateList.valueOf(item.getBgColor()));
            // Shows the uppercased first letter. A null name shows "#", but an empty name throws
            // in substring.
            holder.firstCharView.setText(item.getName() != null ? item.getName().toUpperCase().substring(0, 1) : "#");
        }
        holder.a.setOnClickListener(new ClickDispatcher(this, 4, item));
    }

    @Override
    public final z1_2 h(RecyclerView parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.contactdatalistitem, parent, false);
        return new ContactViewHolder2(view);
    }



    public ContactAdapter2(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }
}
