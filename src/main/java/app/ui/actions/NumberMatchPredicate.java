/*
 * Decides whether an item matches the number shown on the call-complete screen. Kind 0 tests a
 * Contact by checking whether any of its numbers passes a kind 1 instance, and every other kind
 * tests a single ContactNumber.
 */
package app.ui.actions;

import java.util.function.Predicate;

import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

public final class NumberMatchPredicate implements Predicate {
    public final int kind;
    public final CallCompleteNotificationActivity activity;

    public NumberMatchPredicate(CallCompleteNotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0: {
                // Uses the raw Predicate type: the caller must pass a Contact for kind 0 and a
                // ContactNumber otherwise, or the cast fails.
                final Contact c = (Contact) o;
                return c.getNumber().stream().anyMatch(new NumberMatchPredicate(activity, 1));
            }

            default: {
                final ContactNumber contactNumber = (ContactNumber) o;
                // Exact text equality is tried first, then both sides are compared after
                // BaseActvitiy.normalizeNumber, so numbers written differently still match when
                // they normalize to the same string.
                return activity.numberText.getText().toString().equals(contactNumber.getUserNumber()) ||
                        BaseActvitiy.normalizeNumber(activity.numberText.getText().toString()).equals(BaseActvitiy.normalizeNumber(contactNumber.getUserNumber()));
            }
        }
    }
}
