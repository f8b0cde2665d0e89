package phone.contacts.dialer.calls.service;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallService;

import callcontrol.CallManager;

import app.emoji.EmojiTaskRunnable;

import phone.contacts.dialer.calls.activity.CallCompleteNotificationActivity;
import phone.contacts.dialer.calls.activity.CallScreenActivity;

/**
 * Telecom binds this service while the app is the default dialer. It hands each call to
 * CallManager, shows the call screen when a call arrives, and when the last call ends opens the
 * after-call screen (unless the user declined the call).
 */
public class MyInCallService extends InCallService {
    /** The bound service, for the call screen's audio route and mute; null while unbound. */
    public static MyInCallService instance;
    /** Set when the user declines a ringing call; that call's end opens no after-call screen. */
    public static boolean declined;
    /** EmojiTaskRunnable's call-ended task: any id it has no case for. */
    public static final int CALL_ENDED_TASK = 18;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        declined = false;
        CallManager.getInstance().onCallAdded(call);
        Intent intent = new Intent(this, CallScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        CallManager.getInstance().onCallRemoved(call);
        if (!CallManager.getInstance().getCalls().isEmpty()) {
            return;
        }
        if (declined) {
            declined = false;
            return;
        }
        String number = call.getDetails().getHandle() != null
                ? call.getDetails().getHandle().getSchemeSpecificPart() : "";
        Intent endCallIntent = new Intent(this, CallCompleteNotificationActivity.class);
        endCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        endCallIntent.putExtra("CallEnd_number", number);
        new EmojiTaskRunnable(this, endCallIntent, null, CALL_ENDED_TASK).run();
    }
}
