/*
 * Runs one of two background jobs, chosen by kind and fixed by the constructor used. Kind 0 first
 * runs a critical section on the uploader's event store. It then uploads the event if a connected
 * network exists, or otherwise reschedules it with the count raised by one inside a database
 * transaction. The completion runnable runs at the end of kind 0 in every case. Any other kind
 * writes each Contact in a list into the system contacts provider as a raw contact with its data
 * rows, and posts start, per-contact and end progress to the activity's UI thread.
 */
package app.dispatch;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.actions.ImportProgressPoster;
import app.ui.actions.ImportProgressRunnable;

import items.AccountItem;

import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;

import app.dispatch.d_2;
import transport.EventContext;
import app.dispatch.m_2;

public final class ContactSyncTask implements Runnable {
    /**
     * Kind 0 takes the upload branch; every other value, including the 1 set by the contact
     * constructor, takes the import branch.
     */
    public final int kind;
    /**
     * subject, items and sink are untyped so that both branches can share them: EventUploader,
     * EventContext and Runnable for kind 0; ManageContactsActivity, a List of Contact and an
     * AtomicInteger for kind 1.
     */
    public final Object subject;
    public final int value;
    public final Object items;
    public final Object sink;

    /**
     * Every element of the list must be a Contact, or the cast inside the loop throws
     * ClassCastException; the AtomicInteger is the counter that each imported contact raises by
     * one.
     */
    public ContactSyncTask(ManageContactsActivity manageContactsActivity, int i, List list, AtomicInteger atomicInteger) {
        this.kind = 1;
        this.subject = manageContactsActivity;
        this.value = i;
        this.items = list;
        this.sink = atomicInteger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any Throwable from either branch, checked ones included, is passed on unchanged by
        // rethrow$ in the catch below.
        try {
            int kind = this.kind;
            int value = this.value;
            switch (kind) {
                case 0:
                    EventUploader owner = (EventUploader) this.subject;
                    EventContext transport = (EventContext) this.items;
                    // nextValue is used only on the reschedule paths; the upload call gets the
                    // unchanged value.
                    int nextValue = value + 1;
                    Runnable runnable = (Runnable) this.sink;
                    m_2 scheduler = owner.workScheduler;
                    b4.c_2 guard = owner.guard;
                    try {
                        try {
                            // The section is built from code 2 and the event store and runs inside
                            // the guard's critical section before the network is checked.
                            s0.b_2 section = new s0.b_2(2, owner.eventStore);
                            persistence.EventStore guardStore = (persistence.EventStore) guard;
                            guardStore.runCriticalSection(section);
                            // getActiveNetworkInfo returns null when no network is active, which
                            // the null test below handles.
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) owner.context.getSystemService("connectivity")).getActiveNetworkInfo();
                            // owner.upload is called with the unchanged value only when there is an
                            // active network and it is connected. Otherwise the event is
                            // rescheduled inside a database transaction.
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                owner.upload(transport, value);
                            } else {
                                persistence.EventStore store = (persistence.EventStore) guard;
                                SQLiteDatabase database = store.getDatabase();
                                // The handler is created before the retry loop so that it can take
                                // the last lock exception once the deadline passes.
                                m0.a_2 onLocked = new m0.a_2(6);
                                clock.WallClock clock = store.clock;
                                long start = clock.currentTime();
                                // Retry while the database is locked, until the store's timeout has passed
                                while (true) {
                                    try {
                                        // A successful begin leaves the loop at once; only a
                                        // locked-database failure leads to another try.
                                        database.beginTransaction();
                                        break;
                                    } catch (SQLiteDatabaseLockedException e) {
                                        // The deadline is start plus store.lockTimeoutMs, in the units of
                                        // clock.currentTime(). At 50 ms between tries, a limit of 5000 ms
                                        // allows about 100 attempts.
                                        if (clock.currentTime() >= store.lockTimeoutMs + start) {
                                            onLocked.apply(e);
                                            break;
                                        }
                                        SystemClock.sleep(50L);
                                    }
                                }
                                try {
                                    ((d_2) scheduler).a(transport, nextValue, false);
                                    database.setTransactionSuccessful();
                                } finally {
                                    database.endTransaction();
                                }
                            }
                        } catch (b4.a_2 e) {
                            ((d_2) scheduler).a(transport, nextValue, false);
                        }
                    } finally {
                        // Because it sits in finally, the completion runnable runs after an
                        // upload, a reschedule or an exception alike.
                        runnable.run();
                    }
                    return;
                default:
                    ManageContactsActivity manageContactsActivity = (ManageContactsActivity) this.subject;
                    List list = (List) this.items;
                    AtomicInteger atomicInteger = (AtomicInteger) this.sink;
                    // The progress runnable with flag 0 is posted before the first insert, and the
                    // same class with flag 1 is posted after the last.
                    manageContactsActivity.runOnUiThread(new ImportProgressRunnable(manageContactsActivity, value, 0));
                    ContentResolver contentResolver = manageContactsActivity.getContentResolver();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Contact contact = (Contact) it.next();
                        ContentValues contentValues = new ContentValues();
                        AccountItem accountItem = manageContactsActivity.callback;
                        // With no account item, or one whose type is the local phone type, account
                        // name and type are stored as null, so the raw contact belongs to no
                        // account.
                        if (accountItem == null || accountItem.type.equals("com.android.localphone")) {
                            contentValues.put("account_name", (String) null);
                            contentValues.put("account_type", (String) null);
                        } else {
                            contentValues.put("account_name", manageContactsActivity.callback.name);
                            contentValues.put("account_type", manageContactsActivity.callback.type);
                        }
                        Uri insert = contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, contentValues);
                        // The insert can return null. Uri.EMPTY has no path segment, so parseId
                        // returns -1 for it, and the data rows below then carry raw_contact_id -1.
                        if (insert == null) {
                            insert = Uri.EMPTY;
                        }
                        long parseId = ContentUris.parseId(insert);
                        if (contact.getNumber() != null) {
                            for (ContactNumber contactNumber : contact.getNumber()) {
                                ContentValues contentValues2 = new ContentValues();
                                contentValues2.put("raw_contact_id", Long.valueOf(parseId));
                                contentValues2.put("mimetype", "vnd.android.cursor.item/phone_v2");
                                contentValues2.put("data1", contactNumber.getUserNumber());
                                // data2 is the phone type; 2 is the provider's mobile type.
                                contentValues2.put("data2", (Integer) 2);
                                contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues2);
                            }
                        }
                        // Only the name row requires a non-empty string; company and title are
                        // inserted for any non-null value, an empty one included.
                        if (contact.getName() != null && !contact.getName().isEmpty()) {
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("raw_contact_id", Long.valueOf(parseId));
                            contentValues3.put("mimetype", "vnd.android.cursor.item/name");
                            contentValues3.put("data1", contact.getName());
                            contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues3);
                        }
                        if (contact.getEmail() != null) {
                            for (ContactNumber contactNumber2 : contact.getEmail()) {
                                ContentValues contentValues4 = new ContentValues();
                                contentValues4.put("raw_contact_id", Long.valueOf(parseId));
                                contentValues4.put("mimetype", "vnd.android.cursor.item/email_v2");
                                contentValues4.put("data1", contactNumber2.getUserNumber());
                                // For email rows, data2 value 1 is the provider's home email type.
                                contentValues4.put("data2", (Integer) 1);
                                contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues4);
                            }
                        }
                        if (contact.getProfileImage() != null) {
                            ContentValues contentValues5 = new ContentValues();
                            contentValues5.put("raw_contact_id", Long.valueOf(parseId));
                            contentValues5.put("mimetype", "vnd.android.cursor.item/photo");
                            // data15 holds the photo's bytes, read from the stored image address.
                            try (InputStream in = contentResolver.openInputStream(Uri.parse(contact.getProfileImage()))) {
                                contentValues5.put("data15", in.readAllBytes());
                                contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues5);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (contact.getCompanyName() != null) {
                            ContentValues contentValues6 = new ContentValues();
                            contentValues6.put("raw_contact_id", Long.valueOf(parseId));
                            contentValues6.put("mimetype", "vnd.android.cursor.item/organization");
                            contentValues6.put("data1", contact.getCompanyName());
                            contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues6);
                        }
                        if (contact.getTitleName() != null) {
                            ContentValues contentValues7 = new ContentValues();
                            contentValues7.put("raw_contact_id", Long.valueOf(parseId));
                            contentValues7.put("mimetype", "vnd.android.cursor.item/name");
                            // The title is written as the prefix (data4) of a second name row, so
                            // a contact with both a name and a title gets two name rows.
                            contentValues7.put("data4", contact.getTitleName());
                            contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues7);
                        }
                        // incrementAndGet runs once per contact after all of its rows are written.
                        // With a counter starting at 0 and three contacts, the posted counts are
                        // 1, 2 and 3, each beside the unchanged value.
                        manageContactsActivity.runOnUiThread(new ImportProgressPoster(manageContactsActivity, atomicInteger.incrementAndGet(), value));
                    }
                    manageContactsActivity.runOnUiThread(new ImportProgressRunnable(manageContactsActivity, value, 1));
                    return;
            }
        } catch (Throwable th2) {
            throw rethrow$(th2);
        }
    }

    /**
     * Builds kind 0. value is the count passed on to owner.upload, or passed on plus one when
     * rescheduling.
     */
    public ContactSyncTask(EventUploader owner, EventContext transport, int value, Runnable runnable) {
        this.kind = 0;
        this.subject = owner;
        this.items = transport;
        this.value = value;
        this.sink = runnable;
    }

    /**
     * The generic cast is erased, so the original Throwable is thrown as it is without being
     * wrapped. The RuntimeException return type exists only so callers can write throw; the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
