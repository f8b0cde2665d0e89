package observers;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import phone.contacts.dialer.calls.MyApp;
import phone.contacts.dialer.calls.database.Databasehelper;

/**
 * Registered by the main screen on the system call log. A change (a call just ended, a row
 * deleted elsewhere) stores the rows newer than the newest stored call and drops deleted ones,
 * off the main thread, then tells the lists through the "NOTIFY_DATA" broadcast.
 */
public final class CallLogObserver extends ContentObserver {
    public final Context context;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public CallLogObserver(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }

    @Override
    public final void onChange(boolean selfChange) {
        MyApp app = (MyApp) context.getApplicationContext();
        EXECUTOR.execute(() -> {
            app.loadCallLogsSince(Databasehelper.getInstance(app).contactNameDao().getLastUpdatedTimestamp());
            app.removeStaleCallLogs();
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("NOTIFY_DATA"));
        });
    }
}
