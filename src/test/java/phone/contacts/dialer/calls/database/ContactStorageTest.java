/*
 * Checks the Room contacts storage end to end under Robolectric. Each test opens Databasehelper
 * fresh and inserts two contacts. The tests then read them back through the ContactDao queries,
 * bin, delete and replace rows, and reopen a database whose identity table is gone. One test marks
 * a favourite in both the favourites table and the contacts table. The database handle and DAO are
 * fields set before each test and closed after it.
 */
package phone.contacts.dialer.calls.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.test.core.app.ApplicationProvider;

import app.contacts.storage.ContactDao;
import app.contacts.storage.ContactQueryTask;
import app.contacts.storage.PreferenceDao;

import items.AccountItem;
import items.ContactItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.ContactNumber;
import phone.contacts.dialer.calls.model.Favdata;

/** The contacts table (categoryDao) and favourites, through Databasehelper.getInstance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactStorageTest {
    private Databasehelper db;
    private ContactDao dao;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        db = Databasehelper.getInstance(context);
        // The DAO belongs to this instance, so after reopening it must be fetched again from the
        // new one, as the schema test does.
        dao = db.categoryDao();
        // two contacts as MyApp stores them after reading the device's contacts
        dao.insertAll(new ArrayList<>(Arrays.asList(
                contact(1, 101, "Alice", "+91 98765 43210", new AccountItem("a@example.com", "com.google")),
                contact(2, 102, "Bob", "0123456789", null))));
    }

    @After
    public void close() {
        db.close();
        // Clearing the static field lets the following getInstance open a new database rather than
        // return this closed one.
        Databasehelper.instance = null;
    }

    /**
     * Builds a contact with one "Mobile" number and a fixed date, colour and company. tempid and
     * id are separate arguments, and the lookups and getIds use id, such as 101 for Alice.
     */
    private static Contact contact(int tempid, int id, String name, String number, AccountItem account) {
        ArrayList<ContactNumber> numbers = new ArrayList<>();
        numbers.add(new ContactNumber(number, "Mobile"));
        // The "false" passed here is the favourite value the favourite test reads back for Alice.
        // The account may be null, as it is for Bob.
        Contact contact = new Contact(tempid, id, name, "Last", numbers, new Date(1700000000000L), 5L,
                new ArrayList<>(), "false", null, "Company", 0xff336699, account);
        return contact;
    }

    @Test
    public void storedContactsAreFoundByIdNameAndNumber() {
        assertEquals(2, dao.getContactCount());
        // getIds returns the id values, 101 and 102, not the tempid values 1 and 2.
        assertEquals(Arrays.asList(101, 102), dao.getIds());

        Contact alice = dao.getContactById(101);
        assertEquals("Alice", alice.getName());
        assertEquals("+91 98765 43210", alice.getNumber().get(0).getUserNumber());
        assertEquals("Mobile", alice.getNumber().get(0).getLabel());
        assertEquals(1700000000000L, alice.getDate().getTime());
        assertEquals(0xff336699, alice.getBgColor());
        assertEquals("com.google", alice.getAccountItem().type);
        // A null AccountItem comes back as null.
        assertNull(dao.getContactById(102).getAccountItem());

        // The argument is a LIKE pattern that carries its own wildcards: "%li%" matches "Alice"
        // but not "Bob", so one row comes back.
        List<ContactItem> byName = dao.searchByName("%li%");
        assertEquals(1, byName.size());
        assertEquals(101, byName.get(0).id);
        assertEquals(0xff336699, byName.get(0).backgroundColor);

        // Number searches match inside the stored number text, so "0123456789" finds Bob and
        // "98765" finds Alice within "+91 98765 43210".
        assertEquals(102, dao.searchByNumber("%0123456789%").get(0).id);
        assertEquals("Bob", dao.findName("%0123456789%"));
        assertEquals(101, dao.findByNumberLike("%98765%").get(0).getId());
        assertEquals(2, dao.getContactList().size());
    }

    @Test
    public void binnedContactLeavesTheListsButKeepsItsRow() {
        Contact bob = dao.getContactById(102);
        bob.setBin(true);
        bob.setStartBinDate("1");
        bob.setEndBinDate("2");
        dao.replaceContact(bob);

        assertTrue(dao.getContactById(102).isBin());
        assertEquals("2", dao.getContactById(102).getEndBinDate());
        // Once binned, Bob drops out of getIds, number search and getContactList. getContactCount
        // still counts both rows, and getBinContacts and getAllContacts hold one each.
        assertEquals(Arrays.asList(101), dao.getIds());
        assertTrue(dao.searchByNumber("%0123456789%").isEmpty());
        assertEquals(1, dao.getContactList().size());
        assertEquals(2, dao.getContactCount());
        assertEquals("Bob", dao.getBinContacts().get(0).getName());
        assertEquals(1, dao.getBinContacts().size());
        assertEquals("Alice", dao.getAllContacts().get(0).getName());
        assertEquals(1, dao.getAllContacts().size());
    }

    @Test
    public void deleteRemovesTheContactByItsRowKey() {
        // the first commit's insertContact: the @Delete of one contact
        dao.delete(dao.getContactById(101));
        assertNull(dao.getContactById(101));
        // The list overload deletes Bob the same way, leaving the table empty.
        dao.delete(new ArrayList<>(Arrays.asList(dao.getContactById(102))));
        assertEquals(0, dao.getContactCount());
    }

    @Test
    public void insertOrUpdateReplacesTheRowWithTheSameKey() {
        Contact alice = dao.getContactById(101);
        alice.setName("Alicia");
        // insertOrUpdate with an existing key replaces that row, so the count stays at 2 while the
        // name becomes "Alicia".
        dao.insertOrUpdate(alice);
        assertEquals(2, dao.getContactCount());
        assertEquals("Alicia", dao.getContactById(101).getName());
    }

    @Test
    public void databaseWithoutRoomsMarkerPassesTheSchemaCheckAndKeepsItsRows() {
        // Room checks each table against OpenHelperDelegate.onValidateSchema when it finds no
        // identity hash; the tables createAllTables made must pass
        db.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE room_master_table");
        // Closing the database and clearing the instance forces a real reopen, so Room meets a
        // database without its identity table. A count of 2 afterwards shows the tables passed
        // validation with their rows intact.
        db.close();
        Databasehelper.instance = null;
        db = Databasehelper.getInstance(ApplicationProvider.getApplicationContext());
        assertEquals(2, db.categoryDao().getContactCount());
    }

    @Test
    public void favouriteIsSetAndRead() throws Exception {
        // as ProfileMenuListener marks a favourite: a favdata_table row, then ToFav on the contact
        PreferenceDao favDataDao = db.favDataDao();
        // Uses the DAO's database and insertion adapter directly. The row is committed only
        // because the transaction is marked successful before endTransaction; without that mark it
        // would be rolled back.
        RoomDatabase favDatabase = favDataDao.database;
        favDatabase.beginTransaction();
        try {
            favDataDao.insertionAdapter.insert(new Favdata(102, "true"));
            favDatabase.setTransactionSuccessful();
        } finally {
            favDatabase.endTransaction();
        }
        // The shared statement is acquired, bound with the ToFav value at index 1 and the id at
        // index 2, and executed. It is then released so it can be acquired again.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.updateFavStatement).acquire();
        statement.bindString(1, "true");
        statement.bindLong(2, 102);
        statement.executeUpdateDelete();
        ((SharedSQLiteStatement) dao.updateFavStatement).release(statement);

        assertEquals("true", dao.getContactById(102).getFav());
        assertEquals("false", dao.getContactById(101).getFav());
        // the favourites tab's query, as FavouritesFragment runs it
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cutegory_list WHERE ToFav == 'true' AND contact_number IS NOT NULL AND contact_number != '[]' AND is_Bin = 0 group by id  ORDER BY contact_name COLLATE NOCASE ASC", 0);
        // The query keeps rows with ToFav 'true', a non-empty number and is_Bin = 0, so only Bob
        // comes back, as a Contact.
        List<?> favourites = (List<?>) new ContactQueryTask(dao, query, 1).call();
        assertEquals(1, favourites.size());
        assertEquals("Bob", ((Contact) favourites.get(0)).getName());
        // Confirms that the favdata_table row was written as well as the contacts column.
        try (android.database.Cursor cursor = db.query("SELECT ToFav FROM favdata_table WHERE id = 102", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("true", cursor.getString(0));
        }
    }
}
