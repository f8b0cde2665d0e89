package app.call;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.service.MyInCallService;

/**
 * Background work of the call service. Kind 1 runs on its own thread when the last call ends:
 * the ended call is stored in RecentCallLogTB (the after-call screen reads its newest row there)
 * and the lists are told through "NOTIFY_DATA".
 */
public final class CallRunnable implements Runnable {
    public final MyInCallService service;
    public final int kind;

    public CallRunnable(MyInCallService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MyApp app = (MyApp) service.getApplicationContext();
        app.loadCallLogsSince(Databasehelper.getInstance(app).contactNameDao().getLastUpdatedTimestamp());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("NOTIFY_DATA"));
    }
}
