/*
 * Holds the two views of a response row, a TextView for the response text and an ImageView button,
 * each looked up once by id when the holder is created.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class ResponseHolder extends ViewHolder {
    public final TextView responseView;
    public final ImageView removeButton;

    public ResponseHolder(View view) {
        super(view);
        responseView = (TextView)view.findViewById(R.id.response_data);
        removeButton = (ImageView)view.findViewById(R.id.remove_image_button);
    }
}
