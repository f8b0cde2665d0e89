/*
 * Stands in for Android's blocked numbers provider (BlockedNumberContract, authority
 * com.android.blockednumber), which Robolectric does not provide. It keeps the blocked table in a
 * private in-memory SQLite database (original_number unique, e164_number filled in when not given)
 * and answers the contract's calls: can_current_user_block_numbers, is_blocked and unblock.
 * Registered by HostProviders, never by the app's manifest.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.Locale;

/**
 * None of these calls checks the caller here, unlike Android's blocked numbers provider, which
 * lets only the system, the default dialer or SMS app and carrier apps read or change the list and
 * throws SecurityException for others.
 */
public final class BlockedNumberProvider extends ContentProvider {

    private static final int BLOCKED = 1;
    private static final int BLOCKED_ID = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(BlockedNumberContract.AUTHORITY, "blocked", BLOCKED);
        MATCHER.addURI(BlockedNumberContract.AUTHORITY, "blocked/#", BLOCKED_ID);
    }

    /** A number matches a row by its original text or by its E164 form. */
    private static final String MATCH_NUMBER = BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ? OR "
            + BlockedNumbers.COLUMN_E164_NUMBER + " = ?";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The table lives in an in-memory SQLite database, so blocked numbers last only as long as
        // this provider object, while Android's provider keeps them on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " original_number TEXT NOT NULL UNIQUE, e164_number TEXT)");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case BLOCKED:
                return BlockedNumbers.CONTENT_TYPE;
            case BLOCKED_ID:
                return BlockedNumbers.CONTENT_ITEM_TYPE;
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("blocked", projection, where(uri, selection), args(uri, selectionArgs), null, null,
                sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), BlockedNumbers.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != BLOCKED) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        String number = values.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
        if (TextUtils.isEmpty(number)) {
            throw new IllegalArgumentException("Missing a required column " + BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
        }
        ContentValues v = new ContentValues(values);
        if (!v.containsKey(BlockedNumbers.COLUMN_E164_NUMBER)) {
            v.put(BlockedNumbers.COLUMN_E164_NUMBER, e164(number));
        }
        // Blocking a number again replaces its row, as the real provider does.
        long id = db.insertWithOnConflict("blocked", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        notifyChanged();
        return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update is not supported.  Use delete + insert instead");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete("blocked", where(uri, selection), args(uri, selectionArgs));
        if (count > 0) {
            notifyChanged();
        }
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case BlockedNumberContract.METHOD_CAN_CURRENT_USER_BLOCK_NUMBERS:
                // This stub always answers true, whereas Android's provider answers for the
                // current user and gives false where that user may not block numbers.
                result.putBoolean(BlockedNumberContract.RES_CAN_BLOCK_NUMBERS, true);
                break;
            case BlockedNumberContract.METHOD_IS_BLOCKED: {
                boolean blocked = false;
                if (!TextUtils.isEmpty(arg)) {
                    Cursor c = db.query("blocked", new String[]{"_id"}, MATCH_NUMBER, matchArgs(arg), null, null, null);
                    blocked = c.getCount() > 0;
                    c.close();
                }
                result.putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, blocked);
                break;
            }
            case BlockedNumberContract.METHOD_UNBLOCK: {
                int count = TextUtils.isEmpty(arg) ? 0 : db.delete("blocked", MATCH_NUMBER, matchArgs(arg));
                if (count > 0) {
                    notifyChanged();
                }
                result.putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED, count);
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported method " + method);
        }
        return result;
    }

    /** E164 form for the device's country; null when the number has none. */
    private static String e164(String number) {
        return PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().getCountry());
    }

    /** The arguments of MATCH_NUMBER; a number without an E164 form matches by its text twice. */
    private static String[] matchArgs(String number) {
        String e164 = e164(number);
        return new String[]{number, e164 == null ? number : e164};
    }

    /** blocked/# adds "_id = ?" before the caller's selection. */
    private static String where(Uri uri, String selection) {
        int match = MATCHER.match(uri);
        if (match != BLOCKED && match != BLOCKED_ID) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return HostProviders.where(match == BLOCKED_ID, selection);
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        return HostProviders.args(uri, MATCHER.match(uri) == BLOCKED_ID, selectionArgs);
    }

    private void notifyChanged() {
        getContext().getContentResolver().notifyChange(BlockedNumbers.CONTENT_URI, null);
    }
}
