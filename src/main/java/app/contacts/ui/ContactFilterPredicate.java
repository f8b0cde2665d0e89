package app.contacts.ui;

import java.util.List;
import java.util.function.Predicate;

import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.model.Contact;

import items.ContactItem3;
import items.ListItem;

/**
 * kind 0 matches ContactItem3 entries whose contact id is in the ContactLanguageAdapter's selected ids.
 * kind 1 matches an Integer equal to the Contact's id. Any other kind matches a Contact selected
 * in RecycleBinActivity's adapter. A target of the wrong type throws ClassCastException.
 */
public final class ContactFilterPredicate implements Predicate
{
    public final int kind;
    public final Object target;
    public ContactFilterPredicate(int kind, Object target){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public boolean test(Object o) {
        int kind=this.kind;
        Object target=this.target;
        switch (kind){
            case 0:
                ContactLanguageAdapter adapter=(ContactLanguageAdapter) target;
                ListItem item=(ListItem) o;
                return item instanceof ContactItem3 && ((List)adapter.selectedIdsOrActivity).contains(Integer.valueOf(((ContactItem3)item).contact.getId()));
            case 1:
                Contact contact=(Contact) target;
                o=(Integer) o;
                return ((Integer)o)==contact.getId();
            default:
                RecycleBinActivity activity=(RecycleBinActivity) target;
                o=(Contact) o;
                return activity.adapter.selectedIds.contains(((Contact) o).getId());
        }
    }

}
