package a3;

import android.net.Uri;

/** Stand-in for Glide's UriLoader.LocalUriFetcherFactory (merged into crash.analytics.AdapterWrapper): j builds the fetcher; compile-only, never made at run time. */
public interface i0_2 {
    u2.e_2 j(Uri uri);
}
