package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.core.TextFormatter;
import app.click.handlers.ClickDispatcher;
import app.swipe.SelectionListener;
import app.items.ContactItem;

import l1.z1_2;

import phone.contacts.dialer.calls.R;

/**
 * Same row layout as ContactAdapter2 but for ContactItem entries. A row click goes to
 * ClickDispatcher with kind 7 and that item.
 */
public final class NumberAdapter2 extends l1.p0_2 {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(10);
    public final Context context;
    public final SelectionListener listener;

    @Override
    public final void f(z1_2 viewHolder, int position) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;
        ContactItem item = (ContactItem) m(position);
        holder.nameView.setText(item.name);

        // Clear the previous row's picture and letter, since holders are recycled. Unlike
        // ContactAdapter2, the row background is not reset here.
        holder.pictureView.setImageDrawable(null);
        holder.firstCharView.setText("");

        if (item.photoUri != null) {
            ((q2.m_2) ((q2.m_2) com.bumptech.glide.a_2.e(context)
                    .l(item.photoUri)
                    .m(R.drawable.profilesvg))
                    .f(R.drawable.profilesvg))
                    .A(holder.pictureView);
        } else {
            holder.pictureView.setBackgroundTintList(ColorStateList.valueOf(item.bgColor));
            // Shows the uppercased first letter. A null name shows "#", but an empty name throws
            // in substring.
            holder.firstCharView.setText(item.name != null ? item.name.toUpperCase().substring(0, 1) : "#");
        }

        ClickDispatcher vComp = new ClickDispatcher(this, 7, item);
        holder.a.setOnClickListener(vComp);
    }

    @Override
    public final z1_2 h(RecyclerView parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.contactdatalistitem, parent, false);
        return new NumberViewHolder(view);
    }


    public NumberAdapter2(Context context, SelectionListener listener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = listener;
    }

}
