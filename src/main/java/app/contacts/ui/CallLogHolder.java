/*
 * Holds one call-log row's views: the number, call time, rounded profile icon and first-letter
 * text. Each is looked up once when the holder is created, so binding can set them directly
 * without searching the view tree.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class CallLogHolder extends ViewHolder {
    public final TextView numberView;
    public final TextView callTimeView;
    public final RoundedImageView profileIconView;
    public final TextView firstCharView;

    public CallLogHolder(View view) {
        super(view);
        numberView = (TextView)view.findViewById(R.id.txtNumber);
        callTimeView = (TextView)view.findViewById(R.id.calltime);
        profileIconView = (RoundedImageView)view.findViewById(R.id.profileicon);
        firstCharView = (TextView)view.findViewById(R.id.text_first_char);
    }
}
