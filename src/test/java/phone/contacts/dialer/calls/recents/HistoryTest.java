package phone.contacts.dialer.calls.recents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CallLog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialer.ui.RecentsFragment;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;
import phone.contacts.dialer.calls.activity.ShowHistoryActivity;
import phone.contacts.dialer.calls.database.Databasehelper;

/** A number's calls from its profile: a contact's history with selected calls deleted, an unsaved number's calls deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {
    private Application app;
    private MainActivity main;

    @Before
    public void phone() throws Exception {
        app = Phone.returning();
        Phone.contact("Alice", "5550001234");
        Phone.call("5550001234", CallLog.Calls.MISSED_TYPE, 2 * Phone.DAY);
        Phone.call("5550001234", CallLog.Calls.OUTGOING_TYPE, Phone.DAY);
        Phone.call("5550002222", CallLog.Calls.INCOMING_TYPE, 90_000);
        Phone.call("5550002222", CallLog.Calls.OUTGOING_TYPE, 80_000);
        Phone.call("5550001234", CallLog.Calls.INCOMING_TYPE, 60_000);
        main = Phone.main(new Intent());
    }

    /** Opens the profile of the recents row whose text is given, through its info button. */
    private ProfileUpdateActivity profile(String shown) throws Exception {
        RecentsFragment tab = Phone.recents(main);
        RecyclerView list = tab.recentsRecycler;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView number = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtNumber);
            if (number != null && number.getText().toString().equals(shown)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.callingImage).performClick();
            }
        }
        return (ProfileUpdateActivity) AppHost.start(shadowOf(main).getNextStartedActivity(), 2);
    }

    private List<String> history(ShowHistoryActivity screen) {
        List<String> shown = new ArrayList<>();
        RecyclerView list = screen.recyclerView;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtNumber);
            shown.add(text == null ? "?" : text.getText().toString());
        }
        return shown;
    }

    @After
    public void forget() {
        Phone.forgetDatabase();
    }

    @Test
    public void aContactsHistoryListsItsCallsAndDeletesTheSelectedOnes() throws Exception {
        ProfileUpdateActivity profile = profile("Alice");
        profile.doneButton.performClick();
        ShowHistoryActivity screen = (ShowHistoryActivity) AppHost.start(shadowOf(profile).getNextStartedActivity(), 2);
        AppHost.settle(1);
        assertEquals(Arrays.asList("Incoming call 1 min 5 sec", "Outgoing call 1 min 5 sec", "Missed call"), history(screen));

        RecyclerView list = screen.recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppHost.settle(1);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.settle(1);
        screen.contactDeleteBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);

        assertEquals(Arrays.asList("5550001234", "5550002222", "5550002222"), Phone.callLog());
        assertEquals(Arrays.asList("Outgoing call 1 min 5 sec"), history(screen));
        assertEquals(3, Databasehelper.getInstance(app).contactNameDao().getCount());
    }

    @Test
    public void anUnsavedNumbersCallsAreAllDeletedFromItsProfile() throws Exception {
        ProfileUpdateActivity profile = profile("5550002222");
        profile.deleteRecentView.performClick();
        // Cancel first: nothing goes
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtn).performClick();
        assertEquals(5, Phone.callLog().size());

        profile.deleteRecentView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        AppHost.settle(3);
        assertEquals(Arrays.asList("5550001234", "5550001234", "5550001234"), Phone.callLog());
        assertEquals(3, Databasehelper.getInstance(app).contactNameDao().getCount());
    }
}
