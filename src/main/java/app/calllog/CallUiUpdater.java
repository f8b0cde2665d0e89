package app.calllog;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.CallLog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import app.contacts.storage.RecentCallLogDao;
import phone.contacts.dialer.calls.activity.BaseActvitiy;
import phone.contacts.dialer.calls.database.Databasehelper;

/**
 * Deletes every call with the chosen (normalized) numbers from the device call log and from the app's
 * recents table, off the main thread. Without skipProgress (the recents tab's delete) the "being
 * deleted" dialog the caller opened is closed at the end and the recents list leaves selection mode.
 */
public final class CallUiUpdater implements Runnable {

    /** Bound parameters per statement, under SQLite's older 999 limit. */
    private static final int CHUNK = 800;

    public final BaseActvitiy activity;
    public final List list;
    public final boolean skipProgress;

    public CallUiUpdater(BaseActvitiy activity, List list, boolean skipProgress) {
        this.activity = activity;
        this.list = list;
        this.skipProgress = skipProgress;
    }

    @Override
    public void run() {
        RecentCallLogDao dao = Databasehelper.getInstance(activity).contactNameDao();
        List ids = dao.findByNumbers(new ArrayList(list));
        ContentResolver resolver = activity.getContentResolver();
        for (int start = 0; start < ids.size(); start += CHUNK) {
            List chunk = ids.subList(start, Math.min(start + CHUNK, ids.size()));
            StringBuilder where = new StringBuilder(CallLog.Calls._ID + " IN (");
            String[] args = new String[chunk.size()];
            for (int i = 0; i < chunk.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(chunk.get(i));
            }
            resolver.delete(CallLog.Calls.CONTENT_URI, where.append(')').toString(), args);
            dao.deleteByIds(chunk);
        }
        if (!skipProgress) {
            activity.postUiUpdate(0, true);
            // as its Cancel does (PermissionSettingsClickListener)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("CLEAR_SELECTED_RECENT_LIST_DATA"));
        }
    }
}
