/*
 * Drives the after-call screen through the Telecom rule. Setup saves a contact, logs a day-old
 * outgoing call and installs a single SIM. Each test ends a call, starts the screen the app
 * opened, and checks its texts and the intents or telecom requests its buttons produce. A
 * call-back reminder is scheduled through WorkManager and posted as a notification once the
 * fast-forwarded minutes reach its delay.
 */
package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSubscriptionManager;

import app.swipe.PrefsHelper;
import host.AppHost;
import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.*;

/** The after-call screen, and a call-back reminder set from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterCallTest {
    @Rule
    public final Telecom telecom = new Telecom();

    @Before
    public void bind() throws Exception {
        // The contact is saved in international format, yet the screen later names her for
        // "9876543210", so the lookup copes with the "+91" prefix and spaces.
        telecom.saveContact("Asha Rao", "+91 98765 43210");
        // a user with recents
        telecom.logCall("9000000001", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 86_400_000L);
        ((MyApp) telecom.app).loadCallLogs();
        // one SIM in the phone
        shadowOf(telecom.app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
    }

    /** A call with the number is talked and hung up. */
    private Activity callEnds(String number) throws Exception {
        // The call is added active, logged as incoming, then disconnected, so the log row exists
        // before the screen opens and shows "Incoming Call".
        telecom.add(Telecom.call("1", number, Call.STATE_ACTIVE));
        telecom.logCall(number, CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis());
        telecom.remove(Telecom.call("1", number, Call.STATE_ACTIVE));
        // This is null when the app started no after-call screen, which the switch-off test relies
        // on.
        Activity screen = telecom.opened(CallCompleteNotificationActivity.class);
        AppHost.settle(1);
        return screen;
    }

    /**
     * Returns the next activity the screen started, or null when the button started none.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsCallerAndLastCallAndActs() throws Exception {
        Activity screen = callEnds("9876543210");
        AppHost.picture(screen, "after-call");
        assertEquals("Asha Rao", Telecom.text(screen, R.id.name_text));
        assertEquals("9876543210", Telecom.text(screen, R.id.number_text));
        assertEquals("Incoming Call", Telecom.text(screen, R.id.call_info_text));

        // one SIM: call back places the call through telecom
        tap(screen, R.id.call_button);
        assertEquals("tel:9876543210", shadowOf(telecom.app.getSystemService(TelecomManager.class))
                .getLastOutgoingCall().address.toString());
        Intent next = tap(screen, R.id.send_message_button);
        assertEquals("smsto:9876543210", next.getDataString());
        next = tap(screen, R.id.add_contact_button);
        assertEquals(NewAddUpdateScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("SEND_NUMBER"));
        next = tap(screen, R.id.profile_button);
        assertEquals(ProfileUpdateActivity.class.getName(), next.getComponent().getClassName());
        // A saved caller gives flag 0. An unsaved number gives 1 together with
        // PROFILE_INTENT_NUMBER, as the next test checks.
        assertEquals(0, next.getIntExtra("CHECK_INTENT_FLAG", -1));
        // By this point one of the taps above has made the screen finish itself.
        assertTrue(screen.isFinishing());

        // Each ended call opens a fresh screen, so open_app and close are each tried on their own
        // screen.
        screen = callEnds("9123456780");
        next = tap(screen, R.id.open_app_button);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        screen = callEnds("9123456780");
        tap(screen, R.id.close_button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unsavedNumberProfileByNumberAndSwitchOff() throws Exception {
        Activity screen = callEnds("9123456780");
        assertEquals(screen.getString(R.string.UnknownNumber), Telecom.text(screen, R.id.name_text));
        Intent profile = tap(screen, R.id.profile_button);
        assertEquals(1, profile.getIntExtra("CHECK_INTENT_FLAG", -1));
        assertEquals("9123456780", profile.getStringExtra("PROFILE_INTENT_NUMBER"));

        // switched off in Settings
        PrefsHelper.putBoolean(telecom.app, "CALL_END_SHOW_FLAG_CHECK", false);
        // With the preference off, ending a call starts no after-call screen, so callEnds returns
        // null.
        assertNull(callEnds("9876543210"));
    }

    @Test
    public void reminderPostedWhenDue() throws Exception {
        Activity screen = callEnds("9876543210");
        tap(screen, R.id.third_tab);
        tap(screen, R.id.reminder_option_2);
        // The reminder carries the number as input data and a 30-minute initial delay.
        WorkSpec queued = telecom.reminders().get(0);
        assertEquals("9876543210", queued.input.getString("phoneNumber"));
        assertEquals(30 * 60_000L, queued.initialDelay);

        NotificationManager notifications = telecom.app.getSystemService(NotificationManager.class);
        // 29 minutes is one short of the 30-minute delay, so nothing is posted yet; the next
        // minute makes the reminder due.
        telecom.minutesPass(29);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        telecom.minutesPass(1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("9876543210", posted.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens the dialler with the number filled in rather than placing
        // a call.
        Intent dial = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
    }

    @Test
    public void hiddenCallerReminderPostsNothing() throws Exception {
        // Even with no number the screen opens, and a reminder can still be set from it.
        Activity screen = callEnds(null);
        tap(screen, R.id.third_tab);
        tap(screen, R.id.reminder_option_0);
        telecom.minutesPass(5);
        // Within five minutes the worker has run and ended FAILED, and no notification appeared.
        assertEquals(WorkInfo.State.FAILED, telecom.reminders().get(0).state);
        assertTrue(shadowOf(telecom.app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
