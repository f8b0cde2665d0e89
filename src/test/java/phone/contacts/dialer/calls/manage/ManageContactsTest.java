/*
 * Exercises the Manage contacts screen reached from settings: export to a picked file, import of
 * vCards into an account chosen in a dialog, merging duplicate names and numbers, and moving
 * contacts to another account. @Before seeds only Ann and Bob, and the main screen is opened
 * inside open(), so contacts a test adds before calling it are seen. open() must run first because
 * it sets manage, which pick() and file() use. Seed.withAccount registers a Google account before
 * each started screen's setup.
 */
package phone.contacts.dialer.calls.manage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import host.AppHost;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.ManageContactsActivity;
import phone.contacts.dialer.calls.activity.MergeContactActivity;
import phone.contacts.dialer.calls.activity.MoveContactActivity;
import phone.contacts.dialer.calls.model.Contact;

/** Settings, Manage contacts: export, import, merge duplicates, move to another account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ManageContactsTest {
    /**
     * Ids from AppHost.contact, compared with contact_id in provider queries and with ids in the
     * app's store.
     */
    private int ann, bob;
    private ManageContactsActivity manage;

    @Before
    public void phone() throws Exception {
        Seed.prepare();
        ann = AppHost.contact("Ann", "0123456789");
        bob = AppHost.contact("Bob", "0111222333");
    }

    /** Manage contacts, and the screen a row of it opens. */
    private <T extends Activity> T open(int row) throws Exception {
        // Row 0 means only the manage screen is wanted; any other value is a view id, clicked to
        // start the next screen.
        manage = Seed.fromSettings(Seed.main(), R.id.manage_contact);
        if (row == 0) return null;
        manage.findViewById(row).performClick();
        return Seed.withAccount(shadowOf(manage).getNextStartedActivity());
    }

    /** A row's file picker answers with a file (or is cancelled). */
    private void pick(int row, File file) throws Exception {
        manage.findViewById(row).performClick();
        // The row starts a picker for a result. receiveResult answers it as cancelled with no data
        // when file is null, otherwise as OK with a file uri.
        IntentForResult picker = shadowOf(manage).getNextStartedActivityForResult();
        shadowOf(manage).receiveResult(picker.intent, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file == null ? null : new Intent().setData(Uri.fromFile(file)));
        AppHost.settle(1);
    }

    private File file(String name, String text) throws Exception {
        // Writes the text into the app's files folder, replacing any earlier content, and returns
        // the file.
        return Files.write(new File(manage.getFilesDir(), name).toPath(), text.getBytes()).toFile();
    }

    @Test
    public void exportWritesEveryContactToThePickedFile() throws Exception {
        open(0);
        File out = file("picked.vcf", "");
        pick(R.id.rel_export_contact, null);
        // out exists but is empty, so a cancelled export must leave its length at 0.
        assertEquals(0, out.length()); // cancelled: nothing written
        pick(R.id.rel_export_contact, out);
        // One vCard 3.0 per contact, Ann then Bob, each line ending in a newline, with FN and N
        // both set to the name and TEL typed Mobile.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Ann\nN:Ann\nTEL;TYPE=Mobile:0123456789\nEND:VCARD\n"
                + "BEGIN:VCARD\nVERSION:3.0\nFN:Bob\nN:Bob\nTEL;TYPE=Mobile:0111222333\nEND:VCARD\n",
                new String(Files.readAllBytes(out.toPath())));
    }

    @Test
    public void importAddsEveryCardToTheChosenAccount() throws Exception {
        open(0);
        Dialog before = ShadowDialog.getLatestDialog();
        pick(R.id.rel_import_contact, file("notes.vcf", "no card\n"));
        // A file with no card opens no account dialog, so the latest dialog is still the earlier
        // one.
        assertEquals(before, ShadowDialog.getLatestDialog()); // nothing to import, no account asked

        // The first card has only FN and a CELL number; the second has only a structured N (family
        // Fox, given Eve) and two untyped numbers.
        pick(R.id.rel_import_contact, file("in.vcf", "BEGIN:VCARD\nFN:Cy Dee\nTEL;TYPE=CELL:0444555666\nEND:VCARD\n"
                + "BEGIN:VCARD\nN:Fox;Eve;;;\nTEL:0777888999\nTEL:0777888000\nEND:VCARD\n"));
        Dialog accounts = ShadowDialog.getLatestDialog();
        accounts.findViewById(R.id.done_button).performClick(); // no account chosen yet
        // Pressing done with no account selected only shows the account_selection toast.
        assertEquals(manage.getString(R.string.account_selection), ShadowToast.getTextOfLatestToast());
        Seed.row(accounts.findViewById(R.id.account_list), 1).performClick(); // the Google account
        accounts.findViewById(R.id.done_button).performClick();
        AppHost.settle(3);
        // Each card becomes one raw contact under the Google account.
        assertEquals(2, Seed.rawCount("account_name = ?", Seed.GOOGLE));

        manage.finish();
        // The imported contacts reach the app's store only after the main screen resumes and
        // syncs.
        Seed.backToMain();
        // The test expects ids to follow Bob's in card order, so the second card is bob + 2. Its
        // name is the given name then the family name, and both its numbers are kept.
        Contact eve = Seed.db().categoryDao().getContactById(bob + 2);
        assertEquals("Eve Fox " + Seed.GOOGLE, eve.getName() + " " + eve.getAccountItem().name);
        assertEquals(2, eve.getNumber().size());
        // Ann, Bob and the two imported contacts.
        assertEquals(4, Seed.db().categoryDao().getContactCount());
    }

    @Test
    public void mergeKeepsOneContactWithAllNumbers() throws Exception {
        // The second Ann duplicates by name. Robert's spaced number has Bob's digits, so it
        // duplicates by number. Cy matches nothing.
        int ann2 = AppHost.contact("Ann", "0987654321");
        int robert = AppHost.contact("Robert", "011 122 2333");
        int cy = AppHost.contact("Cy", "0444555666");
        MergeContactActivity merge = open(R.id.rel_merge_contact);
        RecyclerView groups = merge.findViewById(R.id.duplicate_contact_recyclerView);
        // two groups (name, number): head, two rows, divider
        assertEquals(8, groups.getAdapter().getItemCount());
        merge.findViewById(R.id.all_selection_btn).performClick();
        merge.findViewById(R.id.next_button_layout).performClick();
        AppHost.settle(4);

        // Each duplicate's raw contact is deleted and its numbers join the contact that is kept,
        // Ann or Bob.
        assertEquals(0, Seed.rawCount("contact_id IN (?, ?)", "" + ann2, "" + robert));
        assertEquals(new TreeSet<>(Arrays.asList("0123456789", "0987654321")), Seed.numbers(ann));
        // The app's store holds only the kept contacts, in id order.
        assertEquals(Arrays.asList(ann, bob, cy), Seed.db().categoryDao().getIds());
        assertEquals(2, Seed.db().categoryDao().getContactById(ann).getNumber().size());
    }

    @Test
    public void moveChangesTheChosenContactsAccount() throws Exception {
        int cy = AppHost.contact("Cy", "0444555666");
        MoveContactActivity move = open(R.id.rel_move_contact);
        RecyclerView from = move.findViewById(R.id.account_selection_recyclerView);
        Seed.row(from, 0).performClick(); // phone storage
        // Choosing the source account starts the contact picker, which this line runs.
        Activity pick = AppHost.start(shadowOf(move).getNextStartedActivity(), 3);
        RecyclerView contacts = pick.findViewById(R.id.contact_selection_recyclerView);
        // All three contacts are in phone storage; rows 0 and 1 are Ann and Bob.
        assertEquals(3, contacts.getAdapter().getItemCount());
        Seed.row(contacts, 0).performClick();
        Seed.row(contacts, 1).performClick();
        pick.findViewById(R.id.next_button_layout).performClick();
        AppHost.settle(1);

        RecyclerView to = move.findViewById(R.id.account_moving_recyclerView);
        assertEquals(1, to.getAdapter().getItemCount()); // not the source account
        // The move button stays unclickable until a target account is chosen.
        assertFalse(move.moveButton.isClickable());
        Seed.row(to, 0).performClick();
        move.findViewById(R.id.move_contact_btn).performClick();
        AppHost.settle(3);
        // Ann and Bob now carry the Google account name, while Cy keeps a null account name, so
        // only the chosen contacts moved.
        assertEquals(2, Seed.rawCount("account_name = ? AND contact_id IN (?, ?)", Seed.GOOGLE, "" + ann, "" + bob));
        assertEquals(1, Seed.rawCount("account_name IS NULL AND contact_id = ?", "" + cy));
    }
}
