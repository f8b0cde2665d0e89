package items;

import phone.contacts.dialer.calls.model.Contact;

/** A selectable contact row of the merge list, wrapping the stored Contact. */
public class ContactItem3 implements ListItem {
    public final Contact contact;

    public ContactItem3(Contact contact) {
        this.contact = contact;
    }
}
