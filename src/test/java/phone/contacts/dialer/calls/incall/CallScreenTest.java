/*
 * Exercises the in-call screen through the Telecom rule. A call is added ringing, then moved to
 * active, holding or conference states. Buttons and dialogs on CallScreenActivity are clicked, and
 * the recorded InCallAdapter requests are compared in order. take() also clears the record, so
 * each assertion sees only what the app sent since the previous one. A saved contact and two saved
 * quick responses are in place before every test.
 */
package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.WorkSpec;

import java.util.Arrays;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.swipe.PrefsHelper;
import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.*;

/** A ringing call and the in-call controls. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    @Rule
    public final Telecom telecom = new Telecom();
    /**
     * Set by ring; every helper below reads its views from it.
     */
    private CallScreenActivity screen;

    @Before
    public void contacts() throws Exception {
        telecom.saveContact("Asha Rao", "+91 98765 43210");
        // as the quick responses screen saves them
        PrefsHelper.putString(telecom.app, "SAVE_RESPONSE_DATA", "[\"On my way\",\"Call you at six\"]");
    }

    private void ring(String number) throws Exception {
        telecom.add(Telecom.call("1", number, Call.STATE_RINGING));
        // This is the screen the app itself started for the ringing call, now started by the rule.
        screen = (CallScreenActivity) telecom.opened(CallScreenActivity.class);
    }

    /** Answered, active, with a Bluetooth headset. */
    private void answer() throws Exception {
        ring("9876543210");
        tap(R.id.accept_button);
        // The route and the supported mask, which includes Bluetooth, arrive before the call turns
        // active, so the speaker button's dialog can offer all three routes.
        telecom.audio(CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER
                | CallAudioState.ROUTE_BLUETOOTH);
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_ACTIVE));
        // Discards the answerCall request so each test starts from an empty record.
        telecom.take();
    }

    /**
     * Returns each view's visibility in argument order, ready to compare with View constants.
     */
    private List<Integer> shown(int... ids) {
        List<Integer> shown = new java.util.ArrayList<>();
        for (int id : ids) shown.add(screen.findViewById(id).getVisibility());
        return shown;
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void ringingShowsSavedCallerAndAcceptAnswers() throws Exception {
        ring("9876543210");
        assertEquals("Asha Rao", Telecom.text(screen, R.id.caller_Name));
        assertEquals("9876543210", Telecom.text(screen, R.id.caller_Number));
        assertEquals("A", Telecom.text(screen, R.id.text_first_char)); // the picture: her initial
        tap(R.id.accept_button);
        // The adapter records answerCall with the call id and video state 0, an audio-only answer.
        assertEquals(Arrays.asList("answerCall 1 0"), telecom.take());
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_ACTIVE));
        assertTrue(Telecom.text(screen, R.id.CallingState).matches("\\d\\d:\\d\\d")); // the call's time
    }

    @Test
    public void volumeKeyAnswersOnlyWithItsSwitchOn() throws Exception {
        ring("9876543210");
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);
        // Without the preference, a volume-up release sends nothing to telecom.
        screen.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, up);
        assertTrue(telecom.take().isEmpty());
        PrefsHelper.putBoolean(screen, "volume_bool_check", true); // as the settings' switch saves it
        screen.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, up);
        assertEquals(Arrays.asList("answerCall 1 0"), telecom.take());
    }

    @Test
    public void hiddenNumberUnknownAndDeclineRejects() throws Exception {
        ring(null);
        assertEquals(screen.getString(R.string.UnknownNumber), Telecom.text(screen, R.id.caller_Name));
        tap(R.id.Decline_Button);
        // Decline sends rejectCall with no message; "false null" are the reject-with-message flag
        // and its text.
        assertEquals(Arrays.asList("rejectCall 1 false null"), telecom.take());
        assertTrue(screen.isFinishing());
        telecom.remove(Telecom.call("1", null, Call.STATE_RINGING));
        // After a decline, the disconnect opens no after-call screen. The rule's teardown resets
        // MyInCallService.declined between tests.
        assertNull(telecom.opened(CallCompleteNotificationActivity.class));
    }

    @Test
    public void repliesGivenThenSavedRejectWithText() throws Exception {
        ring("9123456780");
        tap(R.id.massage_Button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView replies = dialog.findViewById(R.id.call_screen_message_recyclerView);
        // Measuring and laying out the list makes it create its row views, so getChildAt can reach
        // the sixth row.
        replies.measure(1080, 2400);
        replies.layout(0, 0, 1080, 2400);
        // There are six entries. The sixth is the second saved response, and tapping it rejects
        // the call with that text and closes the dialog.
        assertEquals(6, replies.getAdapter().getItemCount());
        replies.getChildAt(5).performClick();
        assertEquals(Arrays.asList("rejectCall 1 true Call you at six"), telecom.take());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void remindMeEndsCallAndQueuesReminder() throws Exception {
        ring("9876543210");
        tap(R.id.alarm_Button);
        ShadowDialog.getLatestDialog().findViewById(R.id.m2).performClick(); // r2: 10 minutes
        AppHost.settle(1);
        // The reminder option rejects the ringing call as a plain decline and queues the worker
        // with a 10-minute delay.
        assertEquals(Arrays.asList("rejectCall 1 false null"), telecom.take());
        List<WorkSpec> reminders = telecom.reminders();
        assertEquals("9876543210", reminders.get(0).input.getString("phoneNumber"));
        assertEquals(10 * 60_000L, reminders.get(0).initialDelay);
    }

    @Test
    public void routesMuteHoldKeypadAddCallEnd() throws Exception {
        answer();
        // with Bluetooth among the routes the speaker button offers all three
        for (int route : new int[]{R.id.Dark_Mode, R.id.Light_Mode, R.id.system}) {
            tap(R.id.speaker_Button);
            ShadowDialog.getLatestDialog().findViewById(route).performClick();
        }
        // The three options produce routes 8, 2 and 1, which are CallAudioState's speaker,
        // Bluetooth and earpiece values, in the order they were tapped.
        assertEquals(Arrays.asList("setAudioRoute 8 null", "setAudioRoute 2 null", "setAudioRoute 1 null"), telecom.take());

        tap(R.id.mutee_Button);
        tap(R.id.hold_image);
        // The hold button sends unholdCall only after telecom reports HOLDING, so the second tap
        // reverses the first.
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_HOLDING));
        tap(R.id.hold_image);
        assertEquals(Arrays.asList("mute true", "holdCall 1", "unholdCall 1"), telecom.take());
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_ACTIVE));

        tap(R.id.keyPaid_Button);
        tap(R.id.number_5);
        tap(R.id.number_hash);
        AppHost.settle(1);
        assertEquals("5#", screen.numberEditText.getText().toString());
        // Each key sends playDtmfTone and later a stopDtmfTone. Both stops come after both plays
        // here, once the looper has settled, and the field reads "5#".
        assertEquals(Arrays.asList("playDtmfTone 1 5", "playDtmfTone 1 #", "stopDtmfTone 1", "stopDtmfTone 1"), telecom.take());

        tap(R.id.addCall_image);
        // Add call leaves the current call up and opens MainActivity to dial another number.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.dialer_decline_btn);
        assertEquals(Arrays.asList("disconnectCall 1"), telecom.take());
    }

    @Test
    public void swapMergeAndConferenceEndsOne() throws Exception {
        answer();
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_HOLDING));
        telecom.add(Telecom.call("2", "9123456780", Call.STATE_ACTIVE).setConferenceableCallIds(Arrays.asList("1")));
        // With call 1 held and call 2 active and conferenceable with it, swap and merge are shown
        // and hold is hidden.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.INVISIBLE), shown(R.id.swap_Button, R.id.merge_Button, R.id.Hold_Button));
        tap(R.id.swap_Image);
        tap(R.id.merge_image);
        // Swap unholds the held call, and merge asks to conference call 2 with call 1.
        assertEquals(Arrays.asList("unholdCall 1", "conference 2 1"), telecom.take());

        telecom.add(Telecom.call("c", null, Call.STATE_ACTIVE).setProperties(Call.Details.PROPERTY_CONFERENCE)
                .setChildCallIds(Arrays.asList("1", "2")));
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_ACTIVE).setParentCallId("c"));
        telecom.update(Telecom.call("2", "9123456780", Call.STATE_ACTIVE).setParentCallId("c"));
        // Once a conference call lists both calls as children, and each call names it as parent,
        // the layout turns back: hold is shown, swap and merge are hidden.
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), shown(R.id.swap_Button, R.id.merge_Button, R.id.Hold_Button));
        tap(R.id.conferenceListButton);
        AppHost.settle(1);
        RecyclerView participants = (RecyclerView) screen.conferenceController.getView();
        // The controller's view is the participant list, one row per child call.
        assertEquals(2, participants.getChildCount());
        participants.getChildAt(1).findViewById(R.id.conferenceEndBtn).performClick();
        // Ending the second row disconnects call 2 only.
        assertEquals(Arrays.asList("disconnectCall 2"), telecom.take());
        AppHost.settle(1);
        assertNull(screen.conferenceController.getDialog()); // one left: no conference to list
    }
}
