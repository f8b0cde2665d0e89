/*
 * Drives the app's delete flows on a seeded phone: Ann with two numbers, Bob, Cy and Dee, plus one
 * incoming call to Ann's second number. One test deletes Ann from her profile menu into the
 * recycle bin. It checks that the provider loses her raw contact while the app's own store keeps
 * her flagged for a 30-day window, with the call's name cleared and the speed-dial table emptied.
 * Another test selects Ann and Bob in the contacts list and deletes them outright. The third fills
 * the bin through bin(), then checks expiry when the bin screen opens, restore, and emptying the
 * bin.
 */
package phone.contacts.dialer.calls.manage;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract.RawContacts;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EntityInsertionAdapter;

import app.dialer.ui.ContactsFragment;
import host.AppHost;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.RecentCallLogModel;
import phone.contacts.dialer.calls.model.SpeedDialModel;

/** Deleting contacts (from a profile, by selection, bin on or off) and the recycle bin. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactDeleteTest {
    /**
     * Milliseconds in a day, 86,400,000. The long factor makes products such as 30 * DAY
     * (2,592,000,000) use long arithmetic; as int they would overflow.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Ids from AppHost.contact, used both as contact_id in provider queries and as ids in the
     * app's database; Dee's id is not kept.
     */
    private int ann, bob, cy;
    private MainActivity main;

    @Before
    public void phone() throws Exception {
        // Seed.prepare() drops the database singleton and clears the static selection list, so
        // nothing from an earlier test carries over.
        Seed.prepare();
        ann = AppHost.contact("Ann", "0123456789", "0987654321");
        bob = AppHost.contact("Bob", "0111222333");
        cy = AppHost.contact("Cy", "0444555666");
        AppHost.contact("Dee", "0777888999");
        // Type 1 is CallLog.Calls.INCOMING_TYPE. The number is Ann's second one, so the first
        // test's name check shows that a call matches any of a contact's numbers.
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "0987654321");
        call.put(CallLog.Calls.DATE, System.currentTimeMillis());
        call.put(CallLog.Calls.TYPE, 1);
        Seed.resolver().insert(CallLog.Calls.CONTENT_URI, call);
        // Opened after all seeding, so the main screen's startup and settling see the four
        // contacts and the call.
        main = Seed.main();
    }

    /**
     * Opens the profile's three-dot popup, taps delete and returns the confirmation dialog for the
     * caller to answer.
     */
    private static Dialog deleteDialog(ProfileUpdateActivity profile) {
        profile.findViewById(R.id.threedoticon).performClick();
        profile.popupWindow.getContentView().findViewById(R.id.deletebtn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The app's stored row for the seeded call; get(0) throws if the number has no row.
     */
    private static RecentCallLogModel call() {
        return (RecentCallLogModel) Seed.db().contactNameDao().findByNumber("0987654321").get(0);
    }

    @Test
    public void profileDeleteIntoTheBinKeepsItThirtyDaysAndClearsCallsAndSpeedDial() throws Exception {
        ((EntityInsertionAdapter) Seed.db().recentCallLogDao().insertAdapter).insert(new SpeedDialModel(2, ann));
        // Before deleting, the call resolves to Ann, and the line above stored a speed-dial entry
        // for her; the later checks show both being cleared.
        assertEquals("Ann", call().recentCallName);
        ProfileUpdateActivity profile = (ProfileUpdateActivity) AppHost.start(new Intent(main, ProfileUpdateActivity.class)
                .putExtra("PROFILE_INTENT_ID", ann).putExtra("CHECK_INTENT_FLAG", 0), 2);
        // Answering no leaves all four raw contacts, counted with a null selection.
        deleteDialog(profile).findViewById(R.id.nobtn).performClick(); // a second thought
        assertEquals(4, Seed.rawCount(null));

        Dialog dialog = deleteDialog(profile);
        // Choosing the bin option before yes is what keeps Ann in the app's store; the second test
        // skips this step.
        dialog.findViewById(R.id.move_recycle_bin_layout_icon).performClick();
        dialog.findViewById(R.id.yesbtn).performClick();
        AppHost.settle(2);
        // Ann is gone from the provider, yet still readable from categoryDao as a binned contact.
        assertEquals(0, Seed.rawCount("contact_id = ?", "" + ann));
        Contact binned = Seed.db().categoryDao().getContactById(ann);
        assertTrue(binned.isBin());
        // Both dates are stored as millisecond strings and must be exactly 30 days apart.
        assertEquals(30 * DAY, Long.parseLong(binned.getEndBinDate()) - Long.parseLong(binned.getStartBinDate()));
        // The concatenation expects both fields to be empty strings; a null in either would show
        // up as the text null.
        assertEquals("", call().recentCallName + call().recentCallProfile);
        assertTrue(Seed.db().recentCallLogDao().getAll().isEmpty());
    }

    @Test
    public void selectedContactsDeletedWithoutTheBinAreGone() throws Exception {
        main.findViewById(R.id.home).performClick();
        AppHost.settle(2);
        RecyclerView list = ((ContactsFragment) main.getSupportFragmentManager().findFragmentByTag("f0")).recyclerView;
        // Letter headers count as rows, so position 1 is Ann and 3 is Bob. The long click starts
        // selection and the plain click adds Bob.
        Seed.row(list, 1).performLongClick(); // rows: A, Ann, B, Bob, C, Cy, D, Dee
        AppHost.settle(1);
        Seed.row(list, 3).performClick();
        AppHost.settle(1);
        main.contactDeleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);
        assertEquals(0, Seed.rawCount("contact_id IN (?, ?)", "" + ann, "" + bob));
        // Only Cy and Dee remain in the app's store, with the test expecting Dee's id to follow
        // Cy's; without the bin, a deleted contact leaves no row.
        assertEquals(Arrays.asList(cy, cy + 1), Seed.db().categoryDao().getIds());
        // Four rows are left: C, Cy, D, Dee.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** As a delete into the bin leaves a contact. */
    private static void bin(int id, long end) {
        // Mirrors a bin delete: the raw contact leaves the provider, and the stored copy gets the
        // flag and a 30-day window ending at end. For example, end = now + DAY gives a start 29
        // days ago.
        Seed.resolver().delete(RawContacts.CONTENT_URI, "contact_id = ?", new String[]{"" + id});
        Contact contact = Seed.db().categoryDao().getContactById(id);
        contact.setBin(true);
        contact.setStartBinDate(String.valueOf(end - 30 * DAY));
        contact.setEndBinDate(String.valueOf(end));
        Seed.db().categoryDao().replaceContact(contact);
    }

    @Test
    public void binPurgesExpiredRestoresChosenAndEmpties() throws Exception {
        long now = System.currentTimeMillis();
        // Ann's window ends in a day, Bob's in two, and Cy's ended a second ago.
        bin(ann, now + DAY);
        bin(bob, now + 2 * DAY);
        bin(cy, now - 1000);
        RecycleBinActivity binScreen = Seed.fromSettings(main, R.id.recycle_bin);
        RecyclerView list = binScreen.findViewById(R.id.recycle_bin_recyclerView);
        // Waits for the bin list to load before counting it.
        AppHost.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount()); // Cy's 30 days are over
        // Opening the bin screen purges Cy from the app's store, not just from the list.
        assertNull(Seed.db().categoryDao().getContactById(cy));

        Seed.row(list, 0).performLongClick();
        binScreen.findViewById(R.id.restore_button).performClick();
        // Cancelling the restore leaves only Dee's raw contact in the provider.
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtn).performClick(); // a second thought
        assertEquals(1, Seed.rawCount(null));
        Seed.row(list, 0).performLongClick();
        binScreen.findViewById(R.id.restore_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(4);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", ((Contact) ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().get(0)).getName());
        // Ann is looked up by name because the restored contact's id may differ from her old one;
        // both her numbers are back in the provider.
        Contact back = Seed.db().categoryDao().getAllContacts().stream().filter(c -> c.getName().equals("Ann"))
                .findFirst().get();
        assertFalse(back.isBin());
        assertEquals(new TreeSet<>(Arrays.asList("0123456789", "0987654321")), Seed.numbers(back.getId()));

        binScreen.findViewById(R.id.threedoticon).performClick();
        // The copy_number view in popupWindow2 is the Empty entry.
        binScreen.popupWindow2.getContentView().findViewById(R.id.copy_number).performClick(); // Empty
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Seed.db().categoryDao().getBinContacts().isEmpty());
        // Emptying removes the binned Bob, leaving the restored Ann and Dee.
        assertEquals(2, Seed.db().categoryDao().getContactCount());
    }
}
