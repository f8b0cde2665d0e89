package ads.core;

import android.content.Context;

/** Stand-in for Google Mobile Ads' merged task over a context and its signals (not served here); compile-only, never made at run time. */
public final class ContextTask {
    public ContextTask(int kind, Context context, Signals signals) {
    }
}
