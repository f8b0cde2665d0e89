package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.telecom.Call;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.WorkSpec;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.swipe.PrefsHelper;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.activity.CallScreenActivity;

/** Job 33: a ringing call opens the call screen; accept, decline, reply with a message, remind me. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IncomingCallTest {
    private Telecom telecom;

    @Before
    public void bind() throws Exception {
        telecom = new Telecom();
        telecom.saveContact("Asha Rao", "+91 98765 43210");
        telecom.saveContact("Ravi Kumar", "091234 56780");
        // saved by the quick responses screen (QuickResponseActivity) as Gson JSON
        PrefsHelper.putString(telecom.app, "SAVE_RESPONSE_DATA", "[\"On my way\",\"Call you at six\"]");
    }

    @After
    public void unbind() {
        telecom.close();
    }

    private CallScreenActivity ring(String number) throws Exception {
        telecom.add(Telecom.call("1", number, Call.STATE_RINGING));
        return (CallScreenActivity) telecom.opened(CallScreenActivity.class);
    }

    private static String text(CallScreenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ringingCallShowsTheSavedCallerAndAcceptAnswersIt() throws Exception {
        CallScreenActivity screen = ring("9876543210");
        AppHost.picture(screen, "incoming-call");
        assertEquals("Asha Rao", text(screen, R.id.caller_Name));
        assertEquals("9876543210", text(screen, R.id.caller_Number));

        screen.findViewById(R.id.accept_button).performClick();
        assertEquals(Arrays.asList("answerCall 1 0"), telecom.take());
    }

    @Test
    public void aHiddenNumberShowsUnknownAndDeclineRejectsWithoutTheAfterCallScreen() throws Exception {
        CallScreenActivity screen = ring(null);
        assertEquals(screen.getString(R.string.UnknownNumber), text(screen, R.id.caller_Name));

        screen.findViewById(R.id.Decline_Button).performClick();
        assertEquals(Arrays.asList("rejectCall 1 false null"), telecom.take());
        assertTrue(screen.isFinishing());
        telecom.remove(Telecom.call("1", null, Call.STATE_RINGING));
        assertNull(telecom.opened(CallCompleteNotificationActivity.class));
    }

    @Test
    public void theRepliesAreTheFourGivenThenTheSavedOnesAndOneRejectsWithItsText() throws Exception {
        CallScreenActivity screen = ring("9123456780");
        assertEquals("Ravi Kumar", text(screen, R.id.caller_Name));
        screen.findViewById(R.id.massage_Button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView replies = dialog.findViewById(R.id.call_screen_message_recyclerView);
        replies.measure(1080, 2400);
        replies.layout(0, 0, 1080, 2400);
        assertEquals(6, replies.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.m1), ((TextView) replies.getChildAt(0).findViewById(R.id.message_text)).getText().toString());

        replies.getChildAt(5).performClick();
        assertEquals(Arrays.asList("rejectCall 1 true Call you at six"), telecom.take());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void remindMeEndsTheCallAndQueuesTheReminderWithTheNumber() throws Exception {
        CallScreenActivity screen = ring("9876543210");
        screen.findViewById(R.id.alarm_Button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m2).performClick(); // r2: 10 minutes
        AppHost.settle(1);

        assertEquals(Arrays.asList("rejectCall 1 false null"), telecom.take());
        List<WorkSpec> reminders = telecom.reminders();
        assertEquals(1, reminders.size());
        assertEquals("9876543210", reminders.get(0).input.getString("phoneNumber"));
        assertEquals(10 * 60_000L, reminders.get(0).initialDelay);
    }
}
