package viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.Contact;

/**
 * State of the contact screens that must outlive a rotation (the picked contact ids), and the
 * contact lists they load from the local table.
 */
public class ContactsViewModel extends ViewModel {
    /** Ids of the contacts picked on the merge or recycle-bin screen. */
    public final ArrayList<Integer> selectedContacts = new ArrayList<>();

    /** The contacts in the recycle bin. */
    public static ArrayList<Contact> getBinContacts(Context context) {
        return Databasehelper.getInstance(context).categoryDao().getBinContacts();
    }

    /** Every contact outside the bin. */
    public static ArrayList<Contact> loadContacts(Context context) {
        return Databasehelper.getInstance(context).categoryDao().getAllContacts();
    }
}
