package app.contacts.storage;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.ArrayList;

import phone.contacts.dialer.calls.model.RingtoneDataModel;

/**
 * The ringtone look-ups the ringtone table and screen share. (Its Room helpers are Room's own
 * DBUtil.query, which callers use directly.)
 */
public final class DaoUtils {

    private DaoUtils() {
    }

    /** The title of the device's default ringtone, or "" when there is none. */
    public static String getDefaultRingtoneTitle(Context context) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
        return ringtone == null ? "" : ringtone.getTitle(context);
    }

    /**
     * The device's sounds of one RingtoneManager type (1 ringtones, 4 alarms) as rows of the ringtone
     * table; the current default ringtone is marked 1.
     */
    public static ArrayList<RingtoneDataModel> getRingtoneList(Context context, int type) {
        ArrayList<RingtoneDataModel> list = new ArrayList<>();
        Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(type);
        Cursor cursor = manager.getCursor();
        long now = System.currentTimeMillis();
        while (cursor.moveToNext()) {
            Uri uri = manager.getRingtoneUri(cursor.getPosition());
            String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            list.add(new RingtoneDataModel(title, uri.toString(), now, uri.equals(defaultUri) ? 1 : 0));
        }
        cursor.close();
        return list;
    }
}
