/*
 * Matches an Integer id against the contact id of the ContactItem3 at the given adapter position;
 * a non-ContactItem3 item there throws ClassCastException.
 */
package app.contacts.ui;

import java.util.function.Predicate;

import items.ContactItem3;

public final class ItemIdPredicate implements Predicate
{
    public final ContactLanguageAdapter adapter;
    public final int position;
    public ItemIdPredicate(ContactLanguageAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public boolean test(Object o) {
        Integer p=(Integer) o;
        return p==((ContactItem3) adapter.items.get(position)).contact.getId();
    }
}
