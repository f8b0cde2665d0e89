/*
 * Caches the views of one addnumber row for NumberAdapter and keeps a reference to the adapter
 * that created it. Each holder also creates one SpeedDialPresenter, built with this holder, as its
 * text watcher; NumberAdapter detaches it from the EditText and attaches it again on every bind.
 */
package app.contacts.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.SpeedDialPresenter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import phone.contacts.dialer.calls.R;

public final class NumberEditHolder extends ViewHolder {
    public final NumberAdapter adapter;

    public final EditText editText;
    /**
     * Not final, but onBindViewHolder uses this field both to remove and to add the watcher, so
     * replacing it between binds would leave the old instance attached.
     */
    public SpeedDialPresenter watcher;
    public final ImageView setImage;
    public final ImageView removeButton;
    public final TextView typeLabel;
    public final TextView labelText;
    public final RelativeLayout labelPopup;

    public NumberEditHolder(NumberAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        editText = view.findViewById(R.id.editText);
        setImage = view.findViewById(R.id.set_image);
        removeButton = view.findViewById(R.id.number_remove_btn);
        typeLabel = view.findViewById(R.id.mobileType);
        labelText = view.findViewById(R.id.lebel_text);
        labelPopup = view.findViewById(R.id.rel_labelPopUp);
        watcher = new SpeedDialPresenter(3, this);

    }
}
