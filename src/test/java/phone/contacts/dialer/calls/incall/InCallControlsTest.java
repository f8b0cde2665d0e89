package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telecom.Call;
import android.telecom.CallAudioState;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.CallScreenActivity;
import phone.contacts.dialer.calls.activity.MainActivity;

/** Job 34: the controls of an answered call, and of two calls (swap, merge, the conference list). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InCallControlsTest {
    private static final int ROUTES = CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER
            | CallAudioState.ROUTE_BLUETOOTH;
    private Telecom telecom;
    private CallScreenActivity screen;

    /** A call rings, the user answers it, telecom makes it active with a headset connected. */
    @Before
    public void answer() throws Exception {
        telecom = new Telecom();
        telecom.add(Telecom.call("1", "9876543210", Call.STATE_RINGING));
        screen = (CallScreenActivity) telecom.opened(CallScreenActivity.class);
        screen.findViewById(R.id.accept_button).performClick();
        telecom.audio(CallAudioState.ROUTE_EARPIECE, ROUTES);
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_ACTIVE));
        telecom.take();
    }

    @After
    public void unbind() {
        telecom.close();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void routesMuteHoldKeypadAddCallAndEndReachTelecom() throws Exception {
        AppHost.picture(screen, "active-call");
        // with Bluetooth among the routes the speaker button offers all three
        tap(R.id.speaker_Button);
        ShadowDialog.getLatestDialog().findViewById(R.id.Dark_Mode).performClick();
        tap(R.id.speaker_Button);
        ShadowDialog.getLatestDialog().findViewById(R.id.Light_Mode).performClick();
        tap(R.id.speaker_Button);
        ShadowDialog.getLatestDialog().findViewById(R.id.system).performClick();
        assertEquals(Arrays.asList("setAudioRoute 8 null", "setAudioRoute 2 null", "setAudioRoute 1 null"), telecom.take());

        tap(R.id.mutee_Button);
        tap(R.id.hold_image);
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_HOLDING));
        tap(R.id.hold_image);
        assertEquals(Arrays.asList("mute true", "holdCall 1", "unholdCall 1"), telecom.take());
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_ACTIVE));

        tap(R.id.keyPaid_Button);
        tap(R.id.number_5);
        tap(R.id.number_hash);
        AppHost.settle(1);
        assertEquals("5#", screen.numberEditText.getText().toString());
        assertEquals(Arrays.asList("playDtmfTone 1 5", "playDtmfTone 1 #", "stopDtmfTone 1", "stopDtmfTone 1"), telecom.take());

        tap(R.id.addCall_image);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.dialer_decline_btn);
        assertEquals(Arrays.asList("disconnectCall 1"), telecom.take());
    }

    @Test
    public void twoCallsSwapMergeAndTheConferenceListEndsOneParticipant() throws Exception {
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_HOLDING));
        telecom.add(Telecom.call("2", "9123456780", Call.STATE_ACTIVE).setConferenceableCallIds(Arrays.asList("1")));
        tap(R.id.swap_Image);
        tap(R.id.merge_image);
        assertEquals(Arrays.asList("unholdCall 1", "conference 2 1"), telecom.take());

        telecom.add(Telecom.call("c", null, Call.STATE_ACTIVE).setProperties(Call.Details.PROPERTY_CONFERENCE)
                .setChildCallIds(Arrays.asList("1", "2")));
        telecom.update(Telecom.call("1", "9876543210", Call.STATE_ACTIVE).setParentCallId("c"));
        telecom.update(Telecom.call("2", "9123456780", Call.STATE_ACTIVE).setParentCallId("c"));
        tap(R.id.conferenceListButton);
        AppHost.settle(1);
        RecyclerView participants = (RecyclerView) screen.conferenceController.getView();
        assertEquals(2, participants.getChildCount());
        participants.getChildAt(1).findViewById(R.id.conferenceEndBtn).performClick();
        assertEquals(Arrays.asList("disconnectCall 2"), telecom.take());
    }
}
