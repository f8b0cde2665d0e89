package ads.core;

import android.content.Context;

/** Stand-in for Google Mobile Ads' holder of the application context (not served here); compile-only, never made at run time. */
public final class ContextHolder {
    public ContextHolder(Context context) {
    }
}
