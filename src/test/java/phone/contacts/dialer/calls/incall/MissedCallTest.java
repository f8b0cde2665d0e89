/*
 * Tests the missed-call notification. Each test sends Telecom's show-missed-calls broadcast to the
 * app and reads back notification 43 and the stored Missed_Call_Count. The count follows the
 * broadcast and resets when the notification is dismissed or the main screen opens. When the count
 * is one, the notification is titled with the caller's contact name.
 */
package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.swipe.PrefsHelper;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;

/** The missed-call notification. */
@RunWith(RobolectricTestRunner.class)
public class MissedCallTest {
    @Rule
    public final Telecom telecom = new Telecom();
    private NotificationManager notifications;

    @Before
    public void bind() throws Exception {
        telecom.saveContact("Asha Rao", "+91 98765 43210");
        notifications = telecom.app.getSystemService(NotificationManager.class);
    }

    /** Telecom tells the default dialer of unseen missed calls (count -1: no count). */
    private Notification missed(int count, String number) throws Exception {
        Intent intent = new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)
                .setPackage(telecom.app.getPackageName());
        // Leaving the count out tests the path where the app adds one to its own stored count.
        if (count >= 0) intent.putExtra(TelecomManager.EXTRA_NOTIFICATION_COUNT, count);
        intent.putExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER, number);
        telecom.app.sendBroadcast(intent);
        AppHost.settle(1);
        // This is null when nothing is posted under id 43.
        return shadowOf(notifications).getNotification(43);
    }

    private int count() {
        return PrefsHelper.getInt(telecom.app, "Missed_Call_Count");
    }

    private String title(Notification notification) {
        // Inflates the notification's custom RemoteViews so the text of its title view can be
        // read.
        View view = notification.contentView.apply(telecom.app, new FrameLayout(telecom.app));
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void countTapDismissAndAppClear() throws Exception {
        Notification posted = missed(2, "9876543210");
        assertEquals(2, count());
        assertEquals("call_miss_high_priorit", posted.getChannelId());
        // With a count of 2 the title is the count followed by the MissedCall string.
        assertEquals("2 " + telecom.app.getString(R.string.MissedCall), title(posted));

        posted.deleteIntent.send(); // the user swipes it away
        AppHost.settle(1);
        // Dismissing the notification resets the stored count to 0.
        assertEquals(0, count());

        posted = missed(1, "9876543210");
        posted.contentIntent.send(); // the user taps it
        Intent open = shadowOf(telecom.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("fragmentPos", 0));

        // A language choice is stored before MainActivity starts. Starting it then clears the
        // count and cancels notification 43.
        telecom.app.getSharedPreferences(telecom.app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE_SELECT", "en").commit();
        AppHost.start(open, 3);
        assertEquals(0, count());
        assertNull(shadowOf(notifications).getNotification(43));
    }

    @Test
    public void oneNamesCallerAndNoCountAddsOne() throws Exception {
        // A count of 1 titles the notification with the contact name, matched from "+91 98765
        // 43210".
        assertEquals("Asha Rao", title(missed(1, "+91 98765 43210")));
        missed(-1, "9876543210");
        // Without a count extra, the stored 1 becomes 2.
        assertEquals(2, count());
        // a hidden caller: the count is kept, nothing is posted for it
        notifications.cancelAll();
        // The notifications were cancelled just before, so a null here proves nothing was posted
        // for the hidden caller, while the count still rises to 3.
        assertNull(missed(-1, null));
        assertEquals(3, count());
    }
}
