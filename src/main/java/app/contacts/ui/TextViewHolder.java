/*
 * Holds one row's textdata TextView, looked up once when the holder is created.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class TextViewHolder extends ViewHolder {
    public final TextView textData;

    public TextViewHolder(View v) {
        super(v);
        this.textData = v.findViewById(R.id.textdata);
    }
}
