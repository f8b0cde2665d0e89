/*
 * Tests call history reached from a number's profile, which opens when the call icon of its row in
 * the recents list is tapped. @Before uses the Phone helper to seed Alice and five calls, three
 * with her number and two with an unsaved one, before opening the main screen. One test deletes
 * two selected calls from Alice's history screen. The other first cancels, then deletes every call
 * of the unsaved number from its profile.
 */
package phone.contacts.dialer.calls.recents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.ShowHistoryActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** A number's calls from its profile: a contact's history, deleting some; all of an unsaved number's. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity main;

    @Before
    public void phone() throws Exception {
        Phone.returning();
        Phone.contact("Alice", "5550001234");
        Phone.call("5550001234", CallLog.Calls.MISSED_TYPE, 2 * Phone.DAY);
        Phone.call("5550001234", CallLog.Calls.OUTGOING_TYPE, Phone.DAY);
        Phone.call("5550002222", CallLog.Calls.INCOMING_TYPE, 90_000);
        Phone.call("5550002222", CallLog.Calls.OUTGOING_TYPE, 80_000);
        Phone.call("5550001234", CallLog.Calls.INCOMING_TYPE, 60_000);
        main = Phone.main(new Intent());
    }

    private ProfileUpdateActivity profile(String shown) throws Exception {
        RecyclerView list = Phone.recents(main).recentsRecycler;
        // A saved contact's row shows its name and an unsaved number's row shows its number, so
        // text from either view is matched; indexOf gives -1 if nothing matches.
        int row = Phone.shown(list, R.id.textdata, R.id.txtNumber).indexOf(shown);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.callingImage).performClick();
        return (ProfileUpdateActivity) AppHost.start(shadowOf(main).getNextStartedActivity(), 2);
    }

    @Test
    public void aContactsHistoryListsItsCallsAndDeletesTheSelectedOnes() throws Exception {
        ProfileUpdateActivity profile = profile("Alice");
        // On a contact's profile this button opens the history screen.
        profile.doneButton.performClick();
        ShowHistoryActivity screen = (ShowHistoryActivity) AppHost.start(shadowOf(profile).getNextStartedActivity(), 2);
        AppHost.settle(1);
        RecyclerView list = screen.recyclerView;
        // Alice's three calls, with the 60_000 one first and the 2 * Phone.DAY missed call last.
        assertEquals(Arrays.asList("Incoming call 1 min 5 sec", "Outgoing call 1 min 5 sec", "Missed call"),
                Phone.shown(list, R.id.txtNumber));

        // The long click selects the incoming call and starts selection; the later tap adds the
        // missed call.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppHost.settle(1);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.settle(1);
        screen.contactDeleteBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);

        // The provider's call log keeps Alice's outgoing call and both unsaved-number calls.
        assertEquals(Arrays.asList("5550001234", "5550002222", "5550002222"), Phone.callLog());
        assertEquals(Arrays.asList("Outgoing call 1 min 5 sec"), Phone.shown(list, R.id.txtNumber));
        // The app's stored call rows match the three left in the call log.
        assertEquals(3, Databasehelper.getInstance(main).contactNameDao().getCount());
    }

    @Test
    public void anUnsavedNumbersCallsAreAllDeletedFromItsProfile() throws Exception {
        ProfileUpdateActivity profile = profile("5550002222");
        profile.deleteRecentView.performClick();
        // cancelled: nothing goes
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtn).performClick();
        // All five seeded calls remain.
        assertEquals(5, Phone.callLog().size());

        profile.deleteRecentView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);
        // Only Alice's three calls are left in the call log, and the app's store drops the other
        // two as well.
        assertEquals(Arrays.asList("5550001234", "5550001234", "5550001234"), Phone.callLog());
        assertEquals(3, Databasehelper.getInstance(main).contactNameDao().getCount());
    }
}
