/*
 * Registers the stand-ins for Android's own providers (contacts, call log, blocked numbers) with
 * the host under their real authorities, so the app's ContentResolver calls reach them. The host
 * passes its registration call; under Robolectric, at the program's start and in each test:
 *     HostProviders.register(Robolectric::setupContentProvider);
 */
package host;

import android.content.ContentProvider;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.util.function.BiConsumer;

public final class HostProviders {

    private HostProviders() {
    }

    public static void register(BiConsumer<Class<? extends ContentProvider>, String> registrar) {
        registrar.accept(ContactsProvider.class, ContactsContract.AUTHORITY);
        registrar.accept(CallLogProvider.class, CallLog.AUTHORITY);
        registrar.accept(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
    }
}
