package app.ui.actions;

import android.text.Editable;
import android.text.TextWatcher;

import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;

/**
 * The contact editor's name fields (0 first name, 1 last name): the display name shown above them
 * follows what is typed, first name then last name.
 */
public final class ContactFieldWatcher implements TextWatcher {

    public final NewAddUpdateScreenActivity activity;
    public final int kind;

    public ContactFieldWatcher(NewAddUpdateScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String first = activity.firstNameField.getText().toString().trim();
        String last = activity.lastNameField.getText().toString().trim();
        activity.displayNameField.setText((first + " " + last).trim());
    }
}
