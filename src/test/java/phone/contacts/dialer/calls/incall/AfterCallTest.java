package phone.contacts.dialer.calls.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSubscriptionManager;

import app.swipe.PrefsHelper;
import host.AppHost;
import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.R;
import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.activity.MainActivity;
import phone.contacts.dialer.calls.activity.NewAddUpdateScreenActivity;
import phone.contacts.dialer.calls.activity.ProfileUpdateActivity;

/** Job 35: when the last call ends, the after-call screen shows who it was and the call, and acts on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterCallTest {
    private Telecom telecom;

    @Before
    public void bind() throws Exception {
        telecom = new Telecom();
        telecom.saveContact("Asha Rao", "+91 98765 43210");
        // a user with calls already in the app's recents
        telecom.logCall("9000000001", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 86_400_000L);
        ((MyApp) telecom.app).loadCallLogs();
        // one SIM in the phone
        shadowOf(telecom.app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
    }

    @After
    public void unbind() {
        telecom.close();
    }

    /** A call with the number is talked and hung up; telecom logs it and removes it. */
    private Activity callEnds(String number) throws Exception {
        telecom.add(Telecom.call("1", number, Call.STATE_ACTIVE));
        telecom.logCall(number, CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis());
        telecom.remove(Telecom.call("1", number, Call.STATE_ACTIVE));
        Activity screen = telecom.opened(CallCompleteNotificationActivity.class);
        AppHost.settle(1);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theEndedCallsScreenShowsTheCallerAndTheLastCallAndActsOnThem() throws Exception {
        Activity screen = callEnds("9876543210");
        AppHost.picture(screen, "after-call");
        assertEquals("Asha Rao", text(screen, R.id.name_text));
        assertEquals("9876543210", text(screen, R.id.number_text));
        assertEquals("Incoming Call", text(screen, R.id.call_info_text));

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
        assertEquals(0, next.getIntExtra("CHECK_INTENT_FLAG", -1));
        assertTrue(screen.isFinishing());

        screen = callEnds("9123456780");
        next = tap(screen, R.id.open_app_button);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        screen = callEnds("9123456780");
        tap(screen, R.id.close_button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnsavedNumbersProfileOpensByNumberAndTheSwitchOffOpensNothing() throws Exception {
        Activity screen = callEnds("9123456780");
        assertEquals(screen.getString(R.string.UnknownNumber), text(screen, R.id.name_text));
        Intent profile = tap(screen, R.id.profile_button);
        assertEquals(1, profile.getIntExtra("CHECK_INTENT_FLAG", -1));
        assertEquals("9123456780", profile.getStringExtra("PROFILE_INTENT_NUMBER"));

        // Settings: after-call screen off
        PrefsHelper.putBoolean(telecom.app, "CALL_END_SHOW_FLAG_CHECK", false);
        assertNull(callEnds("9876543210"));
    }
}
