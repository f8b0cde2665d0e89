/*
 * Stands in for Android's call log provider (CallLog.Calls, authority call_log), which Robolectric
 * does not provide. It keeps the calls table in a private in-memory SQLite database and answers
 * query, insert, update and delete with the caller's selection, arguments and sort order, plus the
 * limit and offset query parameters. Registered by HostProviders, never by the app's manifest.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

/**
 * Nothing here checks READ_CALL_LOG or WRITE_CALL_LOG, which Android's call log provider requires
 * of its callers before it answers.
 */
public final class CallLogProvider extends ContentProvider {

    private static final int CALLS = 1;
    private static final int CALLS_ID = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALLS_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The calls table is in an in-memory SQLite database, so rows last only as long as this
        // provider object, unlike Android's provider, which stores the call log on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                + " presentation INTEGER NOT NULL DEFAULT 1, post_dial_digits TEXT NOT NULL DEFAULT '',"
                + " via_number TEXT NOT NULL DEFAULT '', date INTEGER, duration INTEGER, data_usage INTEGER,"
                + " type INTEGER, features INTEGER NOT NULL DEFAULT 0, subscription_component_name TEXT,"
                + " subscription_id TEXT, phone_account_address TEXT, new INTEGER, name TEXT, numbertype INTEGER,"
                + " numberlabel TEXT, countryiso TEXT, voicemail_uri TEXT, is_read INTEGER, geocoded_location TEXT,"
                + " lookup_uri TEXT, matched_number TEXT, normalized_number TEXT, photo_id INTEGER NOT NULL DEFAULT 0,"
                + " photo_uri TEXT, formatted_number TEXT, transcription TEXT,"
                + " add_for_all_users INTEGER NOT NULL DEFAULT 1, last_modified INTEGER,"
                + " block_reason INTEGER NOT NULL DEFAULT 0, missed_reason INTEGER NOT NULL DEFAULT 0)");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CALLS:
                return CallLog.Calls.CONTENT_TYPE;
            case CALLS_ID:
                return CallLog.Calls.CONTENT_ITEM_TYPE;
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String limit = uri.getQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY);
        String offset = uri.getQueryParameter(CallLog.Calls.OFFSET_PARAM_KEY);
        if (limit != null && offset != null) {
            limit = offset + "," + limit;
        }
        Cursor cursor = db.query("calls", projection, where(uri, selection), args(uri, selectionArgs), null, null,
                sortOrder, limit);
        cursor.setNotificationUri(getContext().getContentResolver(), CallLog.Calls.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != CALLS) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        ContentValues v = new ContentValues(values);
        v.put(CallLog.Calls.LAST_MODIFIED, System.currentTimeMillis());
        long id = db.insert("calls", null, v);
        if (id < 0) {
            return null;
        }
        notifyChanged();
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = new ContentValues(values);
        v.put(CallLog.Calls.LAST_MODIFIED, System.currentTimeMillis());
        int count = db.update("calls", v, where(uri, selection), args(uri, selectionArgs));
        if (count > 0) {
            notifyChanged();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete("calls", where(uri, selection), args(uri, selectionArgs));
        if (count > 0) {
            notifyChanged();
        }
        return count;
    }

    /** calls/# adds "_id = ?" before the caller's selection. */
    private static String where(Uri uri, String selection) {
        int match = MATCHER.match(uri);
        if (match != CALLS && match != CALLS_ID) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return HostProviders.where(match == CALLS_ID, selection);
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        return HostProviders.args(uri, MATCHER.match(uri) == CALLS_ID, selectionArgs);
    }

    private void notifyChanged() {
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
    }
}
