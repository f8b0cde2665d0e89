package app.filters;

import java.util.function.Predicate;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

/**
 * Narrows a LIKE match to an exact one: a contact passes when one of its numbers, normalized the
 * way MyApp stores call numbers, equals the given digits.
 */
public final class ContactListTypeToken implements Predicate<Contact> {
    public final MyApp app;
    public final String digits;
    public final int mode;

    public ContactListTypeToken(MyApp app, String digits, int mode) {
        this.app = app;
        this.digits = digits;
        this.mode = mode;
    }

    @Override
    public final boolean test(Contact contact) {
        if (contact.getNumber() == null) {
            return false;
        }
        for (ContactNumber number : contact.getNumber()) {
            if (MyApp.normalizeNumber(number.getUserNumber()).equals(digits)) {
                return true;
            }
        }
        return false;
    }
}
