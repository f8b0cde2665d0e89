/*
 * Tests the recents tab against the call log set up in @Before. 5550001111 was answered a minute
 * ago and then missed 30 s ago, 5550002222 is outgoing just over a day back, and 5550003333 is
 * rejected five days back. rows reads the list as header and number strings, and filter picks one
 * filter from the popup. The tests cover day grouping with one row per number, and the saved
 * filter. They also cover deleting selected entries from both the system log and the app's table,
 * and DIAL and CALL intents at start and while running.
 */
package phone.contacts.dialer.calls.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialer.ui.RecentsFragment;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** The recents tab: list and filter, deleting selected calls, numbers other apps send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecentsTest {
    private Application app;

    @Before
    public void phone() {
        app = Phone.returning();
        Phone.call("5550001111", CallLog.Calls.INCOMING_TYPE, 60_000);
        Phone.call("5550001111", CallLog.Calls.MISSED_TYPE, 30_000);
        // Just over a day old, for the Yesterday group.
        Phone.call("5550002222", CallLog.Calls.OUTGOING_TYPE, Phone.DAY + 1000);
        Phone.call("5550003333", CallLog.Calls.REJECTED_TYPE, 5 * Phone.DAY);
    }

    private static List<String> rows(RecentsFragment tab) {
        // Header rows show textdata and call rows show txtNumber; shown takes whichever each row
        // has.
        return Phone.shown(tab.recentsRecycler, R.id.textdata, R.id.txtNumber);
    }

    /**
     * row is the id of a button inside the popup; the popup is reopened for every choice.
     */
    private static void filter(RecentsFragment tab, int row) throws Exception {
        tab.filterOpenButton.performClick();
        tab.popupWindow.getContentView().findViewById(row).performClick();
        AppHost.settle(1);
    }

    @Test
    public void latestCallPerNumberUnderDayHeadersAndTheSavedFilter() throws Exception {
        RecentsFragment tab = Phone.recents(Phone.main(new Intent()));
        // Calls older than yesterday are headed by their date in this pattern, in the default
        // locale.
        String older = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 5 * Phone.DAY));
        // The two 5550001111 entries collapse into one row under its day header.
        assertEquals(Arrays.asList("Today", "5550001111", "Yesterday", "5550002222", older, "5550003333"), rows(tab));

        filter(tab, R.id.copy_number); // Missed
        assertEquals(Arrays.asList("Today", "5550001111"), rows(tab));
        // The choice is stored under RECENT_DATA_FILTER_CODE as "Missed Call".
        assertEquals("Missed Call", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("RECENT_DATA_FILTER_CODE", null));
        // the next start applies the saved filter
        assertEquals(Arrays.asList("Today", "5550001111"), rows(Phone.recents(Phone.main(new Intent()))));

        // its latest call was missed: no incoming call to show
        filter(tab, R.id.incoming_btn);
        // The filter matches each number's latest call only, so 5550001111's missed call hides its
        // incoming one and the list is empty.
        assertEquals(0, tab.recentsRecycler.getAdapter().getItemCount());
        // An empty list shows the no-recents text.
        assertEquals(View.VISIBLE, tab.noRecentsText.getVisibility());
        filter(tab, R.id.outgoing_btn);
        assertEquals(Arrays.asList("Yesterday", "5550002222"), rows(tab));
        filter(tab, R.id.sharebtn); // Rejected
        assertEquals(Arrays.asList(older, "5550003333"), rows(tab));
    }

    @Test
    public void selectedRecentCallsAreDeletedInBothLogs() throws Exception {
        MainActivity main = Phone.main(new Intent());
        RecentsFragment tab = Phone.recents(main);
        RecyclerView list = tab.recentsRecycler;
        // Position 1 is 5550001111, under the Today header; a long press starts selection.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AppHost.settle(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // deselecting the only one ends selection
        AppHost.settle(1);
        assertEquals(View.GONE, tab.actionModeLayout.getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AppHost.settle(1);
        // Position 3 is 5550002222, under the Yesterday header; a tap adds it to the selection.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppHost.settle(1);
        tab.contactDeleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);

        // Both 5550001111 entries leave the system log, not only the latest one the row showed.
        assertEquals(Arrays.asList("5550003333"), Phone.callLog());
        // The app's table, read through contactNameDao, is left with one row.
        assertEquals(1, Databasehelper.getInstance(app).contactNameDao().getCount());
        // Position 1 is the number under the only remaining header.
        assertEquals("5550003333", rows(tab).get(1));
        // the list leaves selection mode, as after Cancel
        assertEquals(View.GONE, tab.actionModeLayout.getVisibility());
        assertEquals(View.VISIBLE, main.bottomNavigation.getVisibility());
    }

    @Test
    public void dialFillsTheKeypadAndCallPlacesTheCall() throws Exception {
        Phone.sims(1);
        RecentsFragment tab = Phone.recents(Phone.main(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550009999"))));
        // DIAL with tel: data fills the pad and places no call.
        assertEquals("5550009999", tab.editText.getText().toString());
        assertEquals(View.VISIBLE, tab.dialerLayout.getVisibility()); // the pad opens with it
        assertEquals(null, Phone.lastCall());

        // sent to the running screen (singleTask): handled as at its start
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle(6);
        // newIntent delivers DIAL to the already running instance.
        running.newIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550006666")));
        AppHost.settle(1);
        assertEquals("5550006666", Phone.recents(running.get()).editText.getText().toString());
        running.newIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550006666")));
        // With one SIM, CALL goes out at once.
        assertEquals("tel:5550006666", Phone.lastCall());

        MainActivity main = Phone.main(new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550009999")));
        assertEquals("tel:5550009999", Phone.lastCall());
        // After placing a CALL from its intent, the screen finishes.
        assertTrue(main.isFinishing());

        Phone.sims(2); // the chooser stays until a SIM is picked
        main = Phone.main(new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550007777")));
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sim1).performClick();
        assertEquals("tel:5550007777 via sim1", Phone.lastCall());

        // not the default phone app: a CALL only fills the pad
        Phone.telecom().setDefaultDialerPackage("other.dialer");
        tab = Phone.recents(Phone.main(new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550008888"))));
        assertEquals("5550008888", tab.editText.getText().toString());
        // The three calls are 5550006666, 5550009999 and 5550007777; the last CALL added none.
        assertEquals(3, Phone.telecom().getAllOutgoingCalls().size());
    }
}
