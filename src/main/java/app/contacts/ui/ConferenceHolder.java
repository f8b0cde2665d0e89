/*
 * Holds the views of one conference-call participant row, found by id once in the constructor:
 * name, number, photo, end button, a Chronometer and a divider. The end button is the view that
 * the type 0 branch of ActionClickListener2 uses for haptic feedback.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.divider.MaterialDivider;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class ConferenceHolder extends ViewHolder {
    public final TextView nameView;
    public final MaterialDivider divider;
    public final TextView numberView;
    public final ImageView endButton;
    public final RoundedImageView photoView;
    public final Chronometer timer;

    public ConferenceHolder(View view) {
        super(view);
        nameView = (TextView)view.findViewById(R.id.conferenceName);
        numberView = (TextView)view.findViewById(R.id.conferenceNumber);
        photoView = (RoundedImageView)view.findViewById(R.id.conferenceImage);
        endButton = (ImageView)view.findViewById(R.id.conferenceEndBtn);
        timer = (Chronometer)view.findViewById(R.id.chronometer_bottom);
        divider = (MaterialDivider)view.findViewById(R.id.divider);
    }
}
