package entries;

import items.ListItem;

import phone.contacts.dialer.calls.model.Contact;

/** The head row of a group of duplicate contacts in the merge list. */
public class ContactItem2 implements ListItem {
    public final Contact contact;

    public ContactItem2(Contact contact) {
        this.contact = contact;
    }
}
