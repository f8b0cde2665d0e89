package phone.contacts.dialer.calls.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.BlockDataActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** Blocking and unblocking numbers from a profile and on the block list screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlockJobTest {
    private Application app;
    private Activity main;

    /** A returning user with two saved contacts (Anna id 1, Bert id 2) opens the app. */
    @Before
    public void openApp() throws Exception {
        app = AppHost.prepare();
        AppHost.contact("Anna", "555 0101", "555 0102");
        AppHost.contact("Bert", "555 0201");
        // openMain polls until the app's table holds exactly 2 contacts; with another count it
        // gives up after its bounded rounds and the tests see a partial table.
        main = AppHost.openMain(2);
    }

    @After
    public void closeDatabase() {
        // Closes this test's database and clears the static instance, which would otherwise
        // outlive the test while Robolectric gives the next test a new Application.
        Databasehelper.getInstance(app).close();
        Databasehelper.instance = null;
    }

    /**
     * Returns the blocked numbers as stored, sorted, so tests can compare ordered lists. Anna's
     * "555 0101" comes back as "5550101", but a number blocked from an unsaved profile keeps its
     * typed "555 0303".
     */
    private List<String> blocked() {
        List<String> numbers = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, BlockedNumbers.COLUMN_ORIGINAL_NUMBER)) {
            while (c.moveToNext()) numbers.add(c.getString(0));
        }
        return numbers;
    }

    /**
     * Clicks a button in the newest dialog, the yes/no confirm that blocking and unblocking open.
     * It then settles one second so the provider write and the screen updates finish.
     */
    private static void answer(int button) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        AppHost.settle(1);
    }

    /** Settings (which counts the blocked numbers off the main thread) -> the block list, loaded. */
    private BlockDataActivity blockListFromSettings(int count) throws Exception {
        main.findViewById(R.id.manage).performClick();
        // The count view may not exist until settings has drawn, hence the null check. The count
        // is filled off the main thread, so it is polled.
        AppHost.until(() -> main.findViewById(R.id.block_data_count_show) != null
                && String.valueOf(count).contentEquals(((TextView) main.findViewById(R.id.block_data_count_show)).getText()));
        assertEquals(String.valueOf(count), ((TextView) main.findViewById(R.id.block_data_count_show)).getText().toString());
        main.findViewById(R.id.selectlanguage2).performClick();
        // The settings row only records an intent; it is replayed through AppHost.start, as the
        // system would start the screen.
        BlockDataActivity screen = (BlockDataActivity) AppHost.start(shadowOf(main).getNextStartedActivity(), 1);
        // Also waits for row 0 to be bound unless the list is empty, because row() uses the view
        // holder without a null check.
        AppHost.until(() -> screen.blockedList.size() == count && (count == 0 || screen.recyclerView.findViewHolderForAdapterPosition(0) != null));
        assertEquals(count, screen.recyclerView.getAdapter().getItemCount());
        return screen;
    }

    private static View row(BlockDataActivity screen, int position) {
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(BlockDataActivity screen, int position) {
        View row = row(screen, position);
        // Gives "name / number", for example "Anna / 5550101", or the number and the
        // unknown-number label for one with no contact.
        return ((TextView) row.findViewById(R.id.txtNumber)).getText() + " / "
                + ((TextView) row.findViewById(R.id.block_number)).getText();
    }

    @Test
    public void blockingAContactFromItsProfileShowsOnTheProfileInSettingsAndOnTheBlockList() throws Exception {
        ProfileUpdateActivity profile = (ProfileUpdateActivity) AppHost.start(
                new Intent(app, ProfileUpdateActivity.class).putExtra("PROFILE_INTENT_ID", 1), 2);
        // The three-dot icon opens a popup. Its block button reads Add_to_blocklist while none of
        // Anna's numbers is blocked.
        profile.findViewById(R.id.threedoticon).performClick();
        TextView blockButton = profile.popupWindow.getContentView().findViewById(R.id.blockbtn);
        assertEquals(app.getString(R.string.Add_to_blocklist), blockButton.getText());
        blockButton.performClick();
        answer(R.id.yesbtn);

        // Both numbers are blocked, stored without the spaces they were saved with.
        assertEquals(Arrays.asList("5550101", "5550102"), blocked());
        // each number row now shows the block icon in place of the call icon
        for (int i = 0; i < 2; i++) {
            ImageView icon = profile.numbersLayout.getChildAt(i).findViewById(R.id.callicon);
            assertEquals(R.drawable.block_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        BlockDataActivity screen = blockListFromSettings(2);
        assertEquals("Anna / 5550101", rowText(screen, 0));

        // A mistake: unblock tapped, then cancelled, keeps the number blocked
        row(screen, 0).findViewById(R.id.unblock_image_button).performClick();
        answer(R.id.nobtn);
        assertEquals(2, blocked().size());
        row(screen, 0).findViewById(R.id.unblock_image_button).performClick();
        answer(R.id.yesbtn);
        // Yes removes only row 0's 5550101. Anna's second number stays blocked, and the adapter
        // drops to one row.
        assertEquals(Arrays.asList("5550102"), blocked());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anUnsavedNumbersProfileBlocksAndUnblocksItAndTheListShowsItAsUnknown() throws Exception {
        // A flag and a bare number, with no contact id, open the profile of a number saved as no
        // contact.
        ProfileUpdateActivity profile = (ProfileUpdateActivity) AppHost.start(new Intent(app, ProfileUpdateActivity.class)
                .putExtra("CHECK_INTENT_FLAG", 1).putExtra("PROFILE_INTENT_NUMBER", "555 0303"), 2);
        // On this profile the update-existing-contact view is the block toggle, switching between
        // Add_to_blocklist and Remove_to_blocklist.
        assertEquals(app.getString(R.string.Add_to_blocklist), profile.updateExistingContactView.getText());
        profile.updateExistingContactView.performClick();
        answer(R.id.yesbtn);
        assertEquals(Arrays.asList("555 0303"), blocked());
        assertEquals(app.getString(R.string.Remove_to_blocklist), profile.updateExistingContactView.getText());

        BlockDataActivity screen = blockListFromSettings(1);
        assertEquals("555 0303 / " + app.getString(R.string.UnknownNumber), rowText(screen, 0));
        // Back on the profile, which is still open, the same toggle now unblocks.
        screen.finish();

        profile.updateExistingContactView.performClick();
        answer(R.id.yesbtn);
        assertEquals(Arrays.asList(), blocked());
        assertEquals(app.getString(R.string.Add_to_blocklist), profile.updateExistingContactView.getText());
    }

    /** The block list's contact button: a contact picked, then back on the list, which reads the provider again. */
    private void pickContact(BlockDataActivity screen, int position) throws Exception {
        screen.contactListButton.performClick();
        // Robolectric only records a started activity, so the picker's intent is taken from the
        // shadow and started by hand.
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9900, pick.requestCode);
        Activity picker = AppHost.start(pick.intent, 1);
        RecyclerView contacts = picker.findViewById(R.id.contact_recyclerView);
        AppHost.until(() -> contacts.findViewHolderForAdapterPosition(position) != null);
        contacts.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A tapped row has the contact's numbers blocked off the main thread before the picker
        // finishes, so the wait is on isFinishing rather than a fixed time.
        AppHost.until(picker::isFinishing);
        assertTrue(picker.isFinishing());
        // The picker finishes without a result, so the list receives RESULT_CANCELED for request
        // 9900. The waits after this call check that the list still reloads.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void aContactPickedOnTheBlockListHasItsNumbersBlocked() throws Exception {
        BlockDataActivity screen = blockListFromSettings(0);
        assertEquals(View.VISIBLE, screen.noDataText.getVisibility());
        pickContact(screen, 1); // Anna, Bert
        assertEquals(Arrays.asList("5550201"), blocked());
        // The provider already holds the number, but the list refills off the main thread, so its
        // size is polled.
        AppHost.until(() -> screen.blockedList.size() == 1);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.noDataText.getVisibility());
    }

    /** Types into the search box: once the list is read, the rows show the numbers expected. */
    private static void search(BlockDataActivity screen, String text, String... expected) throws Exception {
        screen.searchInput.setText(text);
        // Both the row count and the listed numbers, in order, must match. An empty expected list
        // checks that nothing matches, as with "999".
        BooleanSupplier shown = () -> screen.recyclerView.getAdapter().getItemCount() == expected.length
                && screen.blockedList.stream().map(item -> item.secondary).toList().equals(Arrays.asList(expected));
        AppHost.until(shown);
        assertTrue(text, shown.getAsBoolean());
    }

    @Test
    public void theSearchKeepsTheNumbersHoldingTheTypedDigitsAndClearingBringsAllBack() throws Exception {
        // Numbers put straight into the provider, with no contact behind them, so the list opens
        // with three rows.
        for (String number : new String[]{"5550101", "5550102", "7770303"}) {
            ContentValues values = new ContentValues();
            values.put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
            app.getContentResolver().insert(BlockedNumbers.CONTENT_URI, values);
        }
        BlockDataActivity screen = blockListFromSettings(3);

        // Only 5550102 contains "0102", so one row remains.
        search(screen, "0102", "5550102");
        assertEquals(View.VISIBLE, screen.clearTextButton.getVisibility());
        search(screen, "999");
        screen.clearTextButton.performClick();
        AppHost.until(() -> screen.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.clearTextButton.getVisibility());

        // one unblocked, one added from the contacts: the search filters the list as it stands
        AppHost.until(() -> screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
        row(screen, 0).findViewById(R.id.unblock_image_button).performClick();
        answer(R.id.yesbtn);
        pickContact(screen, 1); // Bert
        // 5550101 is gone and Bert's 5550201 is added, which leaves three numbers again.
        assertEquals(Arrays.asList("5550102", "5550201", "7770303"), blocked());
        // "555" keeps the two numbers that contain it and drops 7770303.
        search(screen, "555", "5550102", "5550201");
    }
}
