/*
 * Places a call from a DialerListAdapter row; the type picks how the number is read from the
 * adapter's item at the stored position.
 */
package app.contacts.ui;

import android.view.View;

import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.RecentCallLogModel;

public final class ContactClickListener implements View.OnClickListener {
    public final int type;
    public final DialerListAdapter host;
    public final int position;

    public ContactClickListener(DialerListAdapter dialerAdapter, int position, int type) {
        this.type = type;
        host = dialerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        DialerListAdapter dialerAdapter = host;
        switch (type) {
            // Type 0 expects a Contact and dials its first number, so a contact with no numbers
            // throws; any other type expects a RecentCallLogModel.
            case 0: {
                dialerAdapter.callNumber(((ContactNumber) ((Contact) dialerAdapter.items.get(position)).getNumber().get(0)).getUserNumber());
                break;
            }
            default: {
                dialerAdapter.callNumber(((RecentCallLogModel) dialerAdapter.items.get(position)).recentCallNumber);
            }
        }
    }
}
