/*
 * Robolectric tests of the app's Room tables reached through Databasehelper.getInstance: the call
 * log, speed dial and ringtones. Each test opens the shared instance in open. close closes it,
 * clears the static instance and removes any ArchTaskExecutor delegate a test set, so no database
 * or executor carries over to the next test. The tests call the DAOs and their generated insert
 * adapters directly and read the rows back to check each column.
 */
package phone.contacts.dialer.calls.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.test.core.app.ApplicationProvider;

import app.contacts.storage.DatabaseHolder;
import app.contacts.storage.RecentCallLogDao;
import app.contacts.storage.RecentCallLogDao2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.contacts.dialer.calls.model.RecentCallLogModel;
import phone.contacts.dialer.calls.model.RingtoneDataModel;
import phone.contacts.dialer.calls.model.SpeedDialModel;

/** Call log, speed dial and ringtone tables, through Databasehelper.getInstance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallStorageTest {
    private Databasehelper db;

    @Before
    public void open() {
        db = Databasehelper.getInstance(ApplicationProvider.getApplicationContext());
    }

    @After
    public void close() {
        db.close();
        Databasehelper.instance = null;
        // The LiveData test swaps in an inline executor; setting null restores the default for
        // later tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    // as MyApp builds a row from CallLog.Calls: id, normalized number, name, raw number, type, date, mm:ss, contact id
    private static RecentCallLogModel call(long callId, String uri, String date) {
        // Name and contact id are empty and the number is "+91 " plus uri, so call(11,
        // "9876543210", "1000") stores number "+91 9876543210".
        return new RecentCallLogModel(callId, uri, "", "+91 " + uri, "Incoming Call", date, "01:05", "");
    }

    @Test
    public void callLogRowsAreStoredNamedByNumberAndDeletedByIds() {
        RecentCallLogDao calls = db.contactNameDao();
        calls.insertAll(new ArrayList<>(Arrays.asList(
                call(11, "9876543210", "1000"), call(12, "9876543210", "2000"), call(13, "5550001111", "1500"))));
        assertEquals(3, calls.getCount());

        // each value lands in the field of its own column
        RecentCallLogModel read = calls.findByContactId("13");
        // findByContactId takes the call id as text: "13" reads back the row inserted with id 13.
        assertEquals(13, read.recentCallId);
        assertEquals("5550001111", read.recentCallUri);
        assertEquals("+91 5550001111", read.recentCallNumber);
        assertEquals("Incoming Call", read.recentCallType);
        assertEquals("1500", read.recentCallDate);
        assertEquals("01:05", read.recentCallDuration);

        // a contact saved for the number names its calls (MyApp.syncUpdatedContacts)
        calls.updateCallDetails("Alice", "101", "9876543210");
        // Both calls of 9876543210 are named; the call of 5550001111 keeps its empty name.
        assertEquals("Alice", calls.findByContactId("11").recentCallName);
        assertEquals("101", calls.findByContactId("12").recentCallProfile);
        assertEquals("", calls.findByContactId("13").recentCallName);
        // updateByUri renames only the latest call of the number
        calls.updateByUri("9876543210", "Ally");
        // Call 12 has the later date (2000 against 1000), so it alone is renamed.
        assertEquals("Ally", calls.findByContactId("12").recentCallName);
        assertEquals("Alice", calls.findByContactId("11").recentCallName);

        // Call ids of the number come newest first: 12 (date 2000), then 11 (date 1000).
        assertEquals(Arrays.asList(12L, 11L), calls.findByNumbers(new ArrayList<>(Arrays.asList("9876543210"))));
        // The newest date across all calls, 2000, as a long.
        assertEquals(2000L, calls.getLastUpdatedTimestamp());
        // Deleting 11 and 13 leaves only 12.
        calls.deleteByIds(Arrays.asList(11L, 13L));
        assertEquals(1, calls.getCount());
        assertEquals(12, calls.findByContactId("12").recentCallId);
    }

    @Test
    public void callsOfNumbersAreObservedAndRefreshedAfterAnInsert() {
        // Runs disk and main-thread work inline, so the LiveData query and its refresh run on this
        // thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        RecentCallLogDao calls = db.contactNameDao();
        LiveData<List<RecentCallLogModel>> live = calls.findLiveByNumbers(new ArrayList<>(Arrays.asList("9876543210")));
        List<List<RecentCallLogModel>> seen = new ArrayList<>();
        // Observes with no lifecycle, so the LiveData stays active; every value it emits is
        // recorded.
        live.observeForever(seen::add);
        calls.insertAll(new ArrayList<>(Arrays.asList(call(11, "9876543210", "1000"), call(13, "5550001111", "1500"))));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Only the newest value counts: it must hold call 11 alone, whose number was asked for.
        List<RecentCallLogModel> last = seen.get(seen.size() - 1);
        assertEquals(1, last.size());
        assertEquals(11, last.get(0).recentCallId);
    }

    @Test
    public void speedDialSlotIsSetAndCleared() {
        RecentCallLogDao2 speedDial = db.recentCallLogDao();
        // Slot 2 goes to contact 101 and slot 5 to contact 102; the first argument is the slot, as
        // the getters below show.
        speedDial.insertAdapter.insert(new SpeedDialModel(2, 101));
        speedDial.insertAdapter.insert(new SpeedDialModel(5, 102));
        List<SpeedDialModel> slots = speedDial.getAll();
        assertEquals(2, slots.size());
        assertEquals(101, slots.get(0).getContactId());

        // Clearing by slot removes slot 2 and leaves slot 5; clearing by contact then removes the
        // last slot.
        speedDial.deleteByButtonNumber(2);
        assertEquals(5, speedDial.getAll().get(0).getDialerNumber());
        speedDial.deleteByContactId(102);
        assertTrue(speedDial.getAll().isEmpty());
    }

    @Test
    public void ringtonesAreListed() {
        // seeded as DispatchTask 17 does, listed with RingtoneLoadTask's query
        DatabaseHolder ringtoneDao = db.speedDialDao();
        // Two tones added 10 and 20, written in one batch through the generated adapter.
        ringtoneDao.insertionAdapter.insert(Arrays.asList(
                new RingtoneDataModel("Beep", "content://media/1", 10L, 0),
                new RingtoneDataModel("Alarm", "content://media/2", 20L, 1)));
        // Newest first by lastAddedTime, so Alarm (20) comes before Beep (10); the name only
        // breaks ties.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Ringtone_db ORDER BY lastAddedTime DESC, ringtoneName ASC", 0);
        RoomDatabase database = ringtoneDao.database;
        List<String> names = new ArrayList<>();
        try (Cursor cursor = DBUtil.query(database, query, false, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("ringtoneName")) + "=" + cursor.getString(cursor.getColumnIndexOrThrow("ringtoneUri")));
            }
        } finally {
            // Hands the query back to Room's pool even when the read throws.
            query.release();
        }
        assertEquals(Arrays.asList("Alarm=content://media/2", "Beep=content://media/1"), names);
    }
}
