/*
 * Handles long presses, and each mode consumes the press. In mode 0 the owner is a
 * RecycleBinAdapter and the payload is the pressed Contact: its id joins the selection, selection
 * mode starts, and the listener and list are updated. Any other mode treats the owner as
 * ProfileUpdateActivity and copies the payload string as a number.
 */
package app.contacts.ui;

import android.view.View;

import java.util.ArrayList;

import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.model.Contact;

public final class ItemLongClickListener implements View.OnLongClickListener {
    private final int mode;
    private final Object owner;
    private final Object payload;

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0: {
                RecycleBinAdapter adapter = (RecycleBinAdapter) this.owner;
                Contact contact = (Contact) this.payload;
                // The adapter's selection list is changed directly. An id that is already present
                // is added again.
                ArrayList selection = adapter.selectedIds;
                selection.add(Integer.valueOf(contact.getId()));
                adapter.selectionMode = true;
                int count = selection.size();
                adapter.listener.onSelectionChanged(count);
                adapter.notifyDataSetChanged();
                // Returning true consumes the long press, so no click follows when the touch ends.
                return true;
            }
            default: {
                // The activity is passed both as receiver and as the first argument of copyNumber.
                ProfileUpdateActivity activity = (ProfileUpdateActivity) this.owner;
                String number = (String) this.payload;
                activity.copyNumber(activity, number);
                return true;
            }
        }
    }


    public ItemLongClickListener(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }
}
