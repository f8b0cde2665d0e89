/*
 * Matches contacts, or their single numbers, against one phone number, with matchType choosing
 * what the tested object is. Types 0 and 1 take a Contact and pass if any of its numbers passes a
 * nested matcher of type 2 or 3. Types 2 and 3 take a ContactNumber and accept an exact string
 * match or equal results from BaseActvitiy.normalizeNumber.
 */
package app.ui.actions;

import java.util.function.Predicate;

import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class ContactNumberMatcher2 implements Predicate {

    public final ProfileUpdateActivity activity;
    public final String number;
    /**
     * With 0 or 1 the tested object must be a Contact, and with any other value a ContactNumber;
     * the wrong type throws ClassCastException at the cast.
     */
    public final int matchType;

    public ContactNumberMatcher2(ProfileUpdateActivity activity, String number, int matchType) {
        this.activity = activity;
        this.number = number;
        this.matchType = matchType;
    }

    @Override
    public final boolean test(Object obj) {
        switch (matchType) {
            case 0:
                Contact contact = (Contact) obj;
                ProfileUpdateActivity activity = this.activity;
                // anyMatch stops at the first matching number and returns false for a contact
                // whose number list is empty.
                return contact.getNumber().stream().anyMatch(new ContactNumberMatcher2(activity, this.number, 2));
            case 1:
                Contact contact2 = (Contact) obj;
                ProfileUpdateActivity activity2 = this.activity;
                return contact2.getNumber().stream().anyMatch(new ContactNumberMatcher2(activity2, this.number, 3));
            case 2:
                ContactNumber contactNumber = (ContactNumber) obj;
                String normalizeNumber = BaseActvitiy.normalizeNumber(this.number);
                String normalizeNumber2 = BaseActvitiy.normalizeNumber(contactNumber.getUserNumber());
                // Either test is enough; the exact comparison runs first. this.number must not be
                // null, since equals is called on it.
                if (this.number.equals(contactNumber.getUserNumber()) || normalizeNumber.equals(normalizeNumber2)) {
                    return true;
                }
                return false;
            default:
                // Same test as case 2; it serves the nested matchers that case 1 creates.
                ContactNumber contactNumber2 = (ContactNumber) obj;
                String normalizeNumber3 = BaseActvitiy.normalizeNumber(this.number);
                String normalizeNumber4 = BaseActvitiy.normalizeNumber(contactNumber2.getUserNumber());
                if (this.number.equals(contactNumber2.getUserNumber()) || normalizeNumber3.equals(normalizeNumber4)) {
                    return true;
                }
                return false;
        }
    }
}
