/*
 * Edits a list of ContactNumber entries in place, one addnumber row each, either as phone numbers
 * (kind 1) or as email addresses (any other kind). Each bind fills the row's label and value,
 * wires the label popup, focus and remove listeners with a mode that matches the kind, and
 * reattaches the holder's text watcher. applyLabel writes a chosen label back to the model and
 * closes the popup. localizeLabel turns a stored label into the text shown.
 */
package app.contacts.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.core.TextFormatter;

import helper.NumberListListener;
import app.swipe.ContactItemListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class NumberAdapter extends RecyclerView.Adapter {
    public final ArrayList numbers;
    public final int kind;
    public final NumberListListener typeListener;
    public final ContactItemListener editListener;
    /**
     * Assigned from outside the constructor; applyLabel dismisses it without a check, so it must
     * be set before a label is chosen.
     */
    public PopupWindow popup;
    public final Context context;

    public NumberAdapter(ArrayList arrayList, int type, NumberListListener selectionListener, ContactItemListener contactItemListener, Context context) {
        this.numbers = arrayList;
        this.kind = type;
        this.typeListener = selectionListener;
        this.editListener = contactItemListener;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.numbers.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        NumberEditHolder holderEdit = (NumberEditHolder) holder;
        FocusChangeListener focusListener = null;
        TextView labelText = holderEdit.labelText;
        View labelPopup = holderEdit.labelPopup;
        EditText editText = holderEdit.editText;
        TextView typeLabel = holderEdit.typeLabel;
        ArrayList myArray = this.numbers;
        // Phone rows pass mode 0 to the popup and focus listeners and use input type 3, the phone
        // class. Email rows pass mode 1 and use 33, the text class with the email-address
        // variation.
        if (this.kind == 1) {
            typeLabel.setText(localizeLabel(((ContactNumber) myArray.get(position)).getLabel()));
            typeLabel.setSelected(true);
            labelPopup.setOnClickListener(new DelayedClickListener(this, holderEdit, position, 0));
            editText.setHint(R.string.Phonenumber);
            labelText.setSelected(true);
            editText.setInputType(3);
            focusListener = new FocusChangeListener(this, 0);
        } else {
            typeLabel.setText(localizeLabel(((ContactNumber) myArray.get(position)).getLabel()));
            typeLabel.setSelected(true);
            // Only email rows change the leading image; phone rows keep the image from the layout.
            holderEdit.setImage.setImageResource(R.drawable.addemailsvg);
            labelPopup.setOnClickListener(new DelayedClickListener(this, holderEdit, position, 1));
            editText.setHint(R.string.email);
            labelText.setSelected(true);
            editText.setInputType(33);
            focusListener = new FocusChangeListener(this, 1);
        }
        editText.setOnFocusChangeListener(focusListener);
        ItemClickListener removeListener = new ItemClickListener(this, position, 0);
        ImageView removeButton = holderEdit.removeButton;
        removeButton.setOnClickListener(removeListener);
        editText.setText(((ContactNumber) myArray.get(position)).getUserNumber());
        // Removing before adding keeps exactly one copy of this holder's watcher on the field;
        // without the removal, EditText would stack a duplicate on every rebind.
        editText.removeTextChangedListener(holderEdit.watcher);
        editText.addTextChangedListener(holderEdit.watcher);
        // The remove button shows only when the value has non-blank text, e.g. "  " hides it.
        if (!editText.getText().toString().trim().isEmpty()) {
            removeButton.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatter.inflate(parent, R.layout.addnumber, parent, false);
        return new NumberEditHolder(this, view);
    }

    /**
     * Shows the localized form of the chosen label but stores the raw label string in the model at
     * index i, then closes the popup.
     */
    public final void applyLabel(TextView textView, String str, int i) {
        textView.setText(localizeLabel(str));
        textView.setSelected(true);
        ((ContactNumber) this.numbers.get(i)).setLabel(str);
        this.popup.dismiss();
    }

    /**
     * Each known label is matched against its localized string and returned as that same string. A
     * label that matches none of them, such as free custom text, is shown as the mobile string.
     */
    public final String localizeLabel(String label) {
        Context context = this.context;
        return label.equals(context.getString(R.string.mobile)) ? context.getString(R.string.mobile) :
                label.equals(context.getString(R.string.work)) ? context.getString(R.string.work) :
                        label.equals(context.getString(R.string.home)) ? context.getString(R.string.home) :
                                label.equals(context.getString(R.string.Main)) ? context.getString(R.string.Main) :
                                        label.equals(context.getString(R.string.Workfax)) ? context.getString(R.string.Workfax) :
                                                label.equals(context.getString(R.string.homwfax)) ? context.getString(R.string.homwfax) :
                                                        label.equals(context.getString(R.string.Pager)) ? context.getString(R.string.Pager) :
                                                                label.equals(context.getString(R.string.Other)) ? context.getString(R.string.Other) :
                                                                        label.equals(context.getString(R.string.Custom)) ? context.getString(R.string.Custom) :
                                                                                context.getString(R.string.mobile);
    }
}
