package ads.core;

import android.content.Context;

/** Stand-in for a Google Mobile Ads internal per-host configuration (ContactClickListener2 kind 4, a library inside; not served here); compile-only, never made at run time. */
public final class ConnectionConfig {
    public ConnectionConfig(Context context, String host, boolean flag) {
        throw new UnsupportedOperationException();
    }

    public static void init(Context context, boolean flag) {
        throw new UnsupportedOperationException();
    }
}
