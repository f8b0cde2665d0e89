package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.telecom.Call;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;

/** Job 37: a call-back reminder chosen after a call is queued, and posts its notification when due. */
@RunWith(RobolectricTestRunner.class)
public class CallReminderTest {
    private Telecom telecom;
    private NotificationManager notifications;

    @Before
    public void bind() throws Exception {
        telecom = new Telecom();
        notifications = telecom.app.getSystemService(NotificationManager.class);
    }

    @After
    public void unbind() {
        telecom.close();
    }

    /** A call with the number ends; on the after-call screen the user picks a Remind me option. */
    private void remindAfterCall(String number, int option) throws Exception {
        telecom.add(Telecom.call("1", number, Call.STATE_ACTIVE));
        telecom.remove(Telecom.call("1", number, Call.STATE_ACTIVE));
        Activity screen = telecom.opened(CallCompleteNotificationActivity.class);
        screen.findViewById(R.id.third_tab).performClick();
        screen.findViewById(option).performClick();
        AppHost.settle(1);
    }

    @Test
    public void thirtyMinutesLaterTheReminderToCallBackIsPosted() throws Exception {
        remindAfterCall("9876543210", R.id.reminder_option_2);
        List<WorkSpec> queued = telecom.reminders();
        assertEquals(1, queued.size());
        assertEquals("9876543210", queued.get(0).input.getString("phoneNumber"));
        assertEquals(30 * 60_000L, queued.get(0).initialDelay);

        telecom.minutesPass(29);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        telecom.minutesPass(1);
        telecom.remindersRun();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("9876543210", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_DIAL, tap.getAction());
        assertEquals("tel:9876543210", tap.getDataString());
    }

    @Test
    public void aHiddenCallersReminderPostsNothing() throws Exception {
        remindAfterCall(null, R.id.reminder_option_0);
        telecom.minutesPass(5);
        telecom.remindersRun();
        assertEquals(WorkInfo.State.FAILED, telecom.reminders().get(0).state);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
