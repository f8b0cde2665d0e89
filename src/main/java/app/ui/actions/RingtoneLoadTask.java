/*
 * Runnable for RingtoneActivity, with the action code choosing one of three jobs. Code 0 finds the
 * title of the current ringtone for a contact or for the device. Code 1 reads stored ringtones
 * from the Room table Ringtone_db. Any other code clears the adapter's playing position. Results
 * reach the UI through runOnUiThread, via RingtoneTextUpdater or TaskRunnable action 29.
 * getRingtone reads one contact's custom ringtone from the contacts provider.
 */
package app.ui.actions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.contacts.storage.DaoUtils;
import app.contacts.storage.DatabaseHolder;
import app.broadcast.TaskRunnable;

import androidx.core.app.ActivityCompat;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import phone.contacts.dialer.calls.activity.RingtoneActivity;
import phone.contacts.dialer.calls.database.Databasehelper;
import phone.contacts.dialer.calls.model.RingtoneDataModel;

public final class RingtoneLoadTask implements Runnable{
    public final int action;
    public final RingtoneActivity activity;

    public RingtoneLoadTask(RingtoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                String currentRingtone = null;
                // The contact id comes from the launching intent and is -1 when absent. Any value
                // of 0 or less uses the device default ringtone title instead.
                int contactId = activity.getIntent().getIntExtra("SEND_INTENT_FOR_SET_RINGTONE_ON_CONTACT", -1);

                if (contactId > 0) {
                    currentRingtone = getRingtone(activity.getApplicationContext(), String.valueOf(contactId));

                } else {
                    currentRingtone = DaoUtils.getDefaultRingtoneTitle(activity.getApplicationContext());
                }

                RingtoneTextUpdater updater;
                // A null or empty title falls back to the default title with updater mode 1. That
                // covers no READ_CONTACTS grant, no phone row and no custom ringtone. Mode 0 means
                // a non-empty title was found directly, from the contact or from the default
                // lookup.
                if (currentRingtone == null || currentRingtone.isEmpty()) {
                    String defaultRingtone = DaoUtils.getDefaultRingtoneTitle(activity.getApplicationContext());
                    // A title wrapped in parentheses loses them and its inner spaces, e.g. "(
                    // Chime )" becomes "Chime". Other titles pass through unchanged.
                    String cleanedRingtone = defaultRingtone.startsWith("(") && defaultRingtone.endsWith(")")
                            ? defaultRingtone.substring(1, defaultRingtone.length() - 1).trim()
                            : defaultRingtone;
                    updater = new RingtoneTextUpdater(activity, cleanedRingtone, 1);
                } else {
                    String cleanedRingtone = currentRingtone.startsWith("(") && currentRingtone.endsWith(")")
                            ? currentRingtone.substring(1, currentRingtone.length() - 1).trim()
                            : currentRingtone;
                    updater = new RingtoneTextUpdater(activity, cleanedRingtone, 0);
                }
                activity.runOnUiThread(updater);

                break;
            case 1:
                // The system default entry comes first, followed by the stored ringtones
                ArrayList<RingtoneDataModel> ringtoneList = new ArrayList<>();
                // The placeholder uses the literal "default" for both name and uri, the current
                // time and flag 0.
                ringtoneList.add(new RingtoneDataModel("default", "default", System.currentTimeMillis(), 0));
                DatabaseHolder ringtoneDao = Databasehelper.getInstance(activity).speedDialDao();
                // The query has no bound arguments (0). Rows come newest first, and ties are
                // ordered by name.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                        "SELECT * FROM Ringtone_db ORDER BY lastAddedTime DESC, ringtoneName ASC", 0);
                RoomDatabase database = ringtoneDao.database;
                // Throws if a suspending transaction is active on this thread, where a blocking
                // query could deadlock.
                database.assertNotSuspendingTransaction();
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<RingtoneDataModel> ringtones;
                try {
                    // Each column lookup throws if the table lacks that column. Name and uri are
                    // null-checked; the time and default flag are read directly.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneName");
                    int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneUri");
                    int addedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAddedTime");
                    int defaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultRingtone");
                    ringtones = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String ringtoneName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String ringtoneUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        long lastAddedTime = cursor.getLong(addedTimeIndex);
                        int defaultRingtone = cursor.getInt(defaultIndex);
                        ringtones.add(new RingtoneDataModel(ringtoneName, ringtoneUri, lastAddedTime, defaultRingtone));
                    }
                } finally {
                    // Runs even if reading throws. Releasing returns the query object to Room's
                    // shared pool.
                    cursor.close();
                    query.release();
                }
                ringtoneList.addAll(ringtones);
                // TaskRunnable action 29 receives the placeholder plus all stored rows on the UI
                // thread.
                activity.runOnUiThread(new TaskRunnable(activity, 29, ringtoneList));
                break;
            default:
                // Setting -1 and redrawing every row clears the playing position.
                activity.ringtoneAdapter.playingPosition = -1;
                activity.ringtoneAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the display title of the contact's custom ringtone. It returns null when
     * READ_CONTACTS is denied, when no phone data row exists, when the ringtone is unset, or when
     * RingtoneManager cannot resolve it. Only the first phone row is read.
     */
    private String getRingtone(Context context, String contactId) {
        String ringtoneTitle = null;
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        String[] projection = {ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE};

        Uri contactUri = Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_URI, contactId
        );
        Uri dataUri = Uri.withAppendedPath(
                contactUri,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY
        );

        // Restricts the contact's data directory to phone rows. The MIME type is a fixed constant,
        // so it is written into the selection instead of bound as an argument.
        Cursor cursor = context.getContentResolver().query(
                dataUri,
                projection,
                ContactsContract.CommonDataKinds.Phone.MIMETYPE
                        + "='"
                        + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        + "'",
                null,
                null
        );

        if (cursor != null && cursor.moveToFirst()) {
            String ringtone = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                            ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE
                    )
            );

            if (ringtone != null) {
                Ringtone r = RingtoneManager.getRingtone(context, Uri.parse(ringtone));
                ringtoneTitle = r != null ? r.getTitle(context) : null;
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return ringtoneTitle;
    }
}
