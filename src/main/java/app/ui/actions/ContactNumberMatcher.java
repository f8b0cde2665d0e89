/*
 * Predicate that tells whether a phone number belongs to a contact or equals one contact number.
 * Mode 0 takes a Contact and streams its numbers through a new mode-1 matcher built with the same
 * activity and number. Any other mode takes a single ContactNumber and compares it with the stored
 * number.
 */
package app.ui.actions;

import java.util.function.Predicate;

import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class ContactNumberMatcher implements Predicate {
    // 0: tests a Contact, otherwise a single ContactNumber
    public final int mode;
    public final BaseActvitiy activity;
    public final String number;

    public ContactNumberMatcher(BaseActvitiy baseActvitiy, String string, int mode) {
        this.mode = mode;
        this.activity = baseActvitiy;
        this.number = string;
    }

    @Override
    public final boolean test(Object object) {
        boolean matches;
        switch (this.mode) {
            default: {
                ContactNumber contactNumber = (ContactNumber)object;
                BaseActvitiy baseActvitiy = this.activity;
                String string = this.number;
                baseActvitiy.getClass();
                // Exact string equality is tried first. Only if that fails are both sides
                // normalized and compared. The stored number must not be null, since equals is
                // called on it.
                matches = !string.equals(contactNumber.getUserNumber()) && !BaseActvitiy.normalizeNumber((String)string).equals(BaseActvitiy.normalizeNumber((String)contactNumber.getUserNumber())) ? false : true;
                return matches;
            }
            case 0: {
                Contact contact = (Contact)object;
                BaseActvitiy blockedContactsActivity = this.activity;
                String string = this.number;
                blockedContactsActivity.getClass();
                // A contact with an empty number list gives false, because anyMatch on an empty
                // stream is false.
                matches = contact.getNumber().stream().anyMatch(new ContactNumberMatcher(blockedContactsActivity, string, 1));
                return matches;
            }
        }
    }
}
