/*
 * A Function whose mode, fixed at construction, selects one mapping. Mode 0 reads a ValueRowItem's
 * value, 1 turns an Integer into text, 3 wraps a Contact in a ContactEntry, 4 takes its name and 5
 * streams a List. Modes 2, 6 and all others return a Contact's id. The input must fit the mode's
 * cast, or apply throws ClassCastException.
 */
package app.contacts.ui;

import java.util.List;
import java.util.function.Function;

import phone.contacts.dialer.calls.model.Contact;

import items.ContactEntry;
import items.RowItem;
import items.ValueRowItem;

public final class MappingFunction implements Function {
    public final int mode;

    public MappingFunction(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((ValueRowItem) ((RowItem) obj)).value;
            case 1:
                return String.valueOf((Integer) obj);
            case 2:
                return ((Contact) obj).getId();
            case 3:
                return new ContactEntry((Contact) obj);
            case 4:
                return ((Contact) obj).getName();
            case 5:
                return ((List) obj).stream();
            case 6:
                return ((Contact) obj).getId();
            default:
                return ((Contact) obj).getId();
        }
    }
}
