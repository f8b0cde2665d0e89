/*
 * Caches the name, icon and check views of one ringtone_layout row for RingtoneAdapter and
 * RingtoneClickListener. The name is put in the selected state once here and stays selected across
 * binds, which lets a marquee-ellipsized name scroll.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class RingtoneViewHolder extends ViewHolder {
    public final TextView nameView;
    public final RoundedImageView photo;
    public final ImageView checkIcon;

    public RingtoneViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.name);
        this.photo = view.findViewById(R.id.profilepic);
        this.checkIcon = view.findViewById(R.id.check_icon);
        this.nameView.setSelected(true);
    }
}
