package phone.contacts.dialer.calls.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;

import app.emoji.EmojiTaskRunnable;
import app.swipe.CallNotificationManager;
import app.swipe.PrefsHelper;

/**
 * Telecom tells the default dialer about missed calls with ACTION_SHOW_MISSED_CALLS_NOTIFICATION.
 * The count is kept under "Missed_Call_Count" (cleared when the notification is dismissed or the
 * main screen opens) and the app's own missed-call notification is posted for the caller.
 */
public final class MissedCallReceiver extends BroadcastReceiver {
    /** Read by the missed-call notification task before it posts. */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        // Telecom sends its own count of unseen missed calls; without it this call adds one.
        int count = intent.getIntExtra(TelecomManager.EXTRA_NOTIFICATION_COUNT,
                PrefsHelper.getInt(context, "Missed_Call_Count") + 1);
        PrefsHelper.putInt(count, context, "Missed_Call_Count");
        String number = intent.getStringExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER);
        if (count > 0 && number != null) {
            new EmojiTaskRunnable(context, new CallNotificationManager(context), number, 17).run();
        }
    }
}
