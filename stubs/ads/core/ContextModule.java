package ads.core;

import android.content.Context;

/** Stand-in for Google Mobile Ads' dagger module giving the context (not served here); compile-only, never made at run time. */
public abstract class ContextModule implements ValueSource {
    public abstract Context context();
}
