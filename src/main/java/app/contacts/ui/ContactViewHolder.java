/*
 * Holds the views of one recycle-bin row, looked up once per inflated layout so that binding does
 * not search again. RecycleBinAdapter puts the contact's name in number and the date the contact
 * entered the bin in callTime.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class ContactViewHolder extends ViewHolder {
    public final TextView firstChar;
    public final ImageView checkIcon;
    public final RoundedImageView profileIcon;
    public final TextView callTime;
    public final TextView number;

    public ContactViewHolder(View v) {
        super(v);
        this.number = v.findViewById(R.id.txtNumber);
        this.callTime = v.findViewById(R.id.calltime);
        this.profileIcon = v.findViewById(R.id.profileicon);
        this.firstChar = v.findViewById(R.id.text_first_char);
        this.checkIcon = v.findViewById(R.id.check_icon);
    }
}
