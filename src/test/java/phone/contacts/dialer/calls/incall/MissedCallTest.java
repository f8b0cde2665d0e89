package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.swipe.PrefsHelper;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.MainActivity;

/** Job 36: telecom's missed-call broadcast posts notification 43 with the count; tap, dismiss, open the app. */
@RunWith(RobolectricTestRunner.class)
public class MissedCallTest {
    private Telecom telecom;
    private NotificationManager notifications;

    @Before
    public void bind() throws Exception {
        telecom = new Telecom();
        telecom.saveContact("Asha Rao", "+91 98765 43210");
        notifications = telecom.app.getSystemService(NotificationManager.class);
    }

    @After
    public void unbind() {
        telecom.close();
    }

    /** Telecom tells the default dialer about unseen missed calls (count -1: it leaves the count out). */
    private Notification missed(int count, String number) throws Exception {
        Intent intent = new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)
                .setPackage(telecom.app.getPackageName());
        if (count >= 0) intent.putExtra(TelecomManager.EXTRA_NOTIFICATION_COUNT, count);
        intent.putExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER, number);
        telecom.app.sendBroadcast(intent);
        AppHost.settle(1);
        return shadowOf(notifications).getNotification(43);
    }

    private int count() {
        return PrefsHelper.getInt(telecom.app, "Missed_Call_Count");
    }

    private String title(Notification notification) {
        FrameLayout parent = new FrameLayout(telecom.app);
        View view = notification.contentView.apply(telecom.app, parent);
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theNotificationCountsTheCallsTapOpensRecentsDismissAndTheAppClearIt() throws Exception {
        Notification posted = missed(2, "9876543210");
        assertEquals(2, count());
        assertEquals("call_miss_high_priorit", posted.getChannelId());
        assertEquals("2 " + telecom.app.getString(R.string.MissedCall), title(posted));

        posted.deleteIntent.send(); // the user swipes it away
        AppHost.settle(1);
        assertEquals(0, count());

        posted = missed(1, "9876543210");
        posted.contentIntent.send(); // the user taps it
        Intent open = shadowOf(telecom.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("fragmentPos", 0));

        telecom.app.getSharedPreferences(telecom.app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE_SELECT", "en").commit();
        AppHost.start(open, 3);
        assertEquals(0, count());
        assertNull(shadowOf(notifications).getNotification(43));
    }

    @Test
    public void oneCallNamesTheCallerAndWithoutTelecomsCountEachBroadcastAddsOne() throws Exception {
        assertEquals("Asha Rao", title(missed(1, "+91 98765 43210")));
        missed(-1, "9876543210");
        assertEquals(2, count());
        // a hidden caller: the count is kept, nothing is posted for it
        notifications.cancelAll();
        assertNull(missed(-1, null));
        assertEquals(3, count());
    }
}
