package items;

import phone.contacts.dialer.calls.model.Contact;

/** A list row holding a whole Contact. */
public class ContactEntry implements ListItem {
    public final Contact contact;

    public ContactEntry(Contact contact) {
        this.contact = contact;
    }
}
