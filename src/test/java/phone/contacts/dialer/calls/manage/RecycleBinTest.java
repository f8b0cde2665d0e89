package phone.contacts.dialer.calls.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import host.AppHost;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.RecycleBinActivity;
import phone.contacts.dialer.calls.model.Contact;

/** The recycle bin from settings: listing, purging, restoring and emptying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecycleBinTest {

    /** The contact as a delete with the bin on leaves it: gone from the provider, binned until end. */
    private static void bin(int id, long end) {
        RuntimeEnvironment.getApplication().getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
                "contact_id = ?", new String[]{"" + id});
        Contact contact = Seed.db().categoryDao().getContactById(id);
        contact.setBin(true);
        contact.setStartBinDate(String.valueOf(end - 30L * 24 * 3600 * 1000));
        contact.setEndBinDate(String.valueOf(end));
        Seed.db().categoryDao().replaceContact(contact);
    }

    @Test
    public void binPurgesExpiredContactsRestoresTheChosenOneAndEmptiesTheRest() throws Exception {
        Seed.prepare();
        int ann = Seed.contact("Ann", "0123456789", "0987654321");
        int bob = Seed.contact("Bob", "0111222333");
        int cy = Seed.contact("Cy", "0444555666");
        Seed.contact("Dee", "0777888999");
        MainActivity main = Seed.main();
        long now = System.currentTimeMillis();
        bin(ann, now + 86400000L);
        bin(bob, now + 2 * 86400000L);
        bin(cy, now - 1000);

        RecycleBinActivity binScreen = Seed.fromSettings(main, R.id.recycle_bin);
        RecyclerView list = binScreen.findViewById(R.id.recycle_bin_recyclerView);
        // Cy's 30 days are over: purged as the bin loads
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(Seed.db().categoryDao().getContactById(cy));

        // A second thought: Cancel restores nothing
        Seed.row(list, 0).performLongClick();
        binScreen.findViewById(R.id.restore_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtn).performClick();
        assertEquals(1, Seed.rawCount(null));

        Seed.row(list, 0).performLongClick();
        binScreen.findViewById(R.id.restore_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(4);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", ((Contact) ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().get(0)).getName());
        assertEquals(2, Seed.rawCount(null));
        Contact back = null;
        for (Contact c : Seed.db().categoryDao().getAllContacts()) {
            if (c.getName().equals("Ann")) back = c;
        }
        assertFalse(back.isBin());
        assertEquals(new TreeSet<>(Arrays.asList("0123456789", "0987654321")), Seed.numbers(back.getId()));

        // Empty, from the overflow menu
        binScreen.findViewById(R.id.threedoticon).performClick();
        binScreen.popupWindow2.getContentView().findViewById(R.id.copy_number).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Seed.db().categoryDao().getBinContacts().isEmpty());
        assertEquals(2, Seed.db().categoryDao().getContactCount());
    }
}
