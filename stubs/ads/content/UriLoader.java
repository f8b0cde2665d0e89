package ads.content;

import android.net.Uri;

/** Stand-in for a Google Mobile Ads internal loader of a Uri (not served here): sharedAdapter its shared state, load(uri); compile-only, never made at run time. */
public abstract class UriLoader {
    public static ContactListAdapter sharedAdapter;

    public static Object load(Uri uri) {
        throw new UnsupportedOperationException();
    }
}
