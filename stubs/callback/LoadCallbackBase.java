package callback;

import errors.LoadError;

/** Stand-in for Google Mobile Ads' ad load callback (not served here); compile-only, never made at run time. */
public abstract class LoadCallbackBase {
    public abstract void onLoadFailed(LoadError error);

    public abstract void onLoaded(Object ad);
}
