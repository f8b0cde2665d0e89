package ads.core;

import errors.LoadError;
import formats.LoadedAd;

/** Stand-in for Google Mobile Ads' ad load host: describeError the error text, reportFailure and handleLoadedAd the outcomes (not served here); compile-only, never made at run time. */
public abstract class AdLoadHost {
    public static String describeError(LoadError error) {
        return null;
    }

    public abstract void reportFailure(String message, String label);

    public abstract void handleLoadedAd(LoadedAd ad, String tag, String label);
}
