package phone.contacts.dialer.calls.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EntityInsertionAdapter;

import app.dialer.ui.ContactsFragment;

import host.AppHost;

import items.ContactItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.model.Contact;
import phone.contacts.dialer.calls.model.RecentCallLogModel;
import phone.contacts.dialer.calls.model.SpeedDialModel;

/** Deleting contacts from a profile and by selection on the contacts tab, with the recycle bin on or off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactDeleteTest {
    private int ann, bob, cy;

    @Before
    public void phone() throws Exception {
        Seed.prepare();
        ann = Seed.contact("Ann", "0123456789", "0987654321");
        bob = Seed.contact("Bob", "0111222333");
        cy = Seed.contact("Cy", "0444555666");
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "0987654321");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        call.put(CallLog.Calls.DATE, System.currentTimeMillis() - 60000);
        call.put(CallLog.Calls.DURATION, 30);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    private static Dialog deleteDialogFromProfile(ProfileUpdateActivity profile) {
        profile.findViewById(R.id.threedoticon).performClick();
        profile.popupWindow.getContentView().findViewById(R.id.deletebtn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileDeleteIntoTheBinKeepsTheContactThirtyDaysAndClearsItsCallsAndSpeedDial() throws Exception {
        MainActivity main = Seed.main();
        ((EntityInsertionAdapter) Seed.db().recentCallLogDao().insertAdapter).insert(new SpeedDialModel(2, ann));
        RecentCallLogModel call = (RecentCallLogModel) Seed.db().contactNameDao().findByNumber("0987654321").get(0);
        assertEquals("Ann", call.recentCallName);
        ProfileUpdateActivity profile = (ProfileUpdateActivity) AppHost.start(new Intent(main, ProfileUpdateActivity.class)
                .putExtra("PROFILE_INTENT_ID", ann).putExtra("CHECK_INTENT_FLAG", 0), 2);

        // A second thought: Cancel deletes nothing
        deleteDialogFromProfile(profile).findViewById(R.id.nobtn).performClick();
        assertEquals(1, Seed.rawCount("contact_id = ?", "" + ann));

        Dialog dialog = deleteDialogFromProfile(profile);
        dialog.findViewById(R.id.move_recycle_bin_layout_icon).performClick();
        dialog.findViewById(R.id.yesbtn).performClick();
        AppHost.settle(2);

        assertEquals(0, Seed.rawCount("contact_id = ?", "" + ann));
        assertEquals(2, Seed.rawCount(null));
        Contact binned = Seed.db().categoryDao().getContactById(ann);
        assertTrue(binned.isBin());
        assertEquals(30L * 24 * 3600 * 1000,
                Long.parseLong(binned.getEndBinDate()) - Long.parseLong(binned.getStartBinDate()));
        call = (RecentCallLogModel) Seed.db().contactNameDao().findByNumber("0987654321").get(0);
        assertEquals("", call.recentCallName);
        assertEquals("", call.recentCallProfile);
        assertTrue(Seed.db().recentCallLogDao().getAll().isEmpty());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void selectedContactsDeletedWithoutTheBinLeaveProviderStoreAndList() throws Exception {
        MainActivity main = Seed.main();
        main.findViewById(R.id.home).performClick();
        AppHost.settle(2);
        ContactsFragment tab = (ContactsFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = tab.recyclerView;
        // Rows: A, Ann, B, Bob, C, Cy
        Seed.row(list, 1).performLongClick();
        AppHost.settle(1);
        Seed.row(list, 3).performClick();
        AppHost.settle(1);
        assertEquals(2, ContactsFragment.selectedList.size());
        main.contactDeleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);

        assertEquals(0, Seed.rawCount("contact_id IN (?, ?)", "" + ann, "" + bob));
        assertNull(Seed.db().categoryDao().getContactById(ann));
        assertNull(Seed.db().categoryDao().getContactById(bob));
        assertNotNull(Seed.db().categoryDao().getContactById(cy));
        ListAdapter<?, ?> rows = (ListAdapter<?, ?>) list.getAdapter();
        assertEquals(2, rows.getItemCount());
        assertEquals("Cy", ((ContactItem) rows.getCurrentList().get(1)).name);
        assertTrue(ContactsFragment.selectedList.isEmpty());
    }
}
