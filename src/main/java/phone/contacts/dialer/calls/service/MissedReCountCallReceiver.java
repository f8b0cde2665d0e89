package phone.contacts.dialer.calls.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.swipe.PrefsHelper;

/** Dismissing the missed-call notification starts the count from zero again. */
public final class MissedReCountCallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PrefsHelper.putInt(0, context, "Missed_Call_Count");
    }
}
