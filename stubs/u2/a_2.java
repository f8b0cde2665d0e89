package u2;

import android.content.ContentResolver;
import android.net.Uri;

/** Stand-in for Glide's local Uri fetcher; compile-only, never made at run time. */
public class a_2 implements e_2 {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
    }
}
