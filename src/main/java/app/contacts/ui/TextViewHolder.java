package app.contacts.ui;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

import phone.contacts.dialer.calls.R;

/**
 * Holder for a row whose only bound view is R.id.textdata.
 */
public final class TextViewHolder extends BaseViewHolder {
    public final TextView textData;

    public TextViewHolder(View v) {
        super(v);
        this.textData = v.findViewById(R.id.textdata);
    }
}
