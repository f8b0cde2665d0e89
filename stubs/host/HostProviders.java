/*
 * Registers the stand-ins for Android's own providers (contacts, call log, blocked numbers) with
 * the host under their real authorities, so the app's ContentResolver calls reach them. The host
 * passes its registration call; under Robolectric, at the program's start and in each test:
 *     HostProviders.register(Robolectric::setupContentProvider);
 */
package host;

import android.content.ContentProvider;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.function.BiConsumer;

public final class HostProviders {

    private HostProviders() {
    }

    public static void register(BiConsumer<Class<? extends ContentProvider>, String> registrar) {
        registrar.accept(ContactsProvider.class, ContactsContract.AUTHORITY);
        registrar.accept(CallLogProvider.class, CallLog.AUTHORITY);
        registrar.accept(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
    }

    /** A table/# uri adds "_id = ?" before the caller's selection (call log and blocked numbers). */
    static String where(boolean byId, String selection) {
        if (!byId) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id = ?" : "(_id = ?) AND (" + selection + ")";
    }

    /** The selection's arguments, after the uri's id for a table/# uri. */
    static String[] args(Uri uri, boolean byId, String[] selectionArgs) {
        if (!byId) {
            return selectionArgs;
        }
        String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        all[0] = uri.getLastPathSegment();
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }
}
