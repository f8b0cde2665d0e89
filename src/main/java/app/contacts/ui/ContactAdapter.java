package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import ads.core.TextFormatter;

import app.click.handlers.ClickDispatcher;

import items.ContactItem;

import l1.z1_2;

import phone.contacts.dialer.calls.R;

public final class ContactAdapter extends l1.p0_2 {
    public final Context context;
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(9);

    public ContactAdapter(d1.y_2 activity) {
        super(DIFF_CALLBACK);
        this.context = activity;
    }

    @Override
    public final void f(z1_2 holder, int position) {
        ContactRowViewHolder holder2 = (ContactRowViewHolder) holder;
        ContactItem contactItem = (ContactItem) m(position);
        String name = contactItem.name;
        holder2.nameView.setText(name);
        RoundedImageView photo = holder2.photo;
        // Cleared on every bind so a recycled row never shows the previous contact's picture or
        // letter.
        photo.setImageDrawable(null);
        TextView initialView = holder2.initialView;
        initialView.setText("");
        if (contactItem.photo != null) {
            ((q2.m_2) ((q2.m_2) com.bumptech.glide.a_2.e(this.context)
                    .l(contactItem.photo)
                    .m(R.drawable.profilesvg))
                    .f(R.drawable.profilesvg))
                    .A(photo);
        } else {
            photo.setBackgroundTintList(ColorStateList.valueOf(contactItem.color));
            String initialSource = contactItem.name;
            // A null name shows "#". An empty name throws on substring().
            initialView.setText(initialSource != null ? initialSource.toUpperCase().substring(0, 1) : "#");
        }
        holder2.a.setOnClickListener(new ClickDispatcher(this, 6, contactItem));
    }

    @Override
    public final z1_2 h(RecyclerView parent, int type) {
        View inflate = TextFormatter.inflate(parent, R.layout.contactdatalistitem, parent, false);
        return new ContactRowViewHolder(inflate);
    }
}
