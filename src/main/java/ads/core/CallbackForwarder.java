/*
 * Load callback that forwards results to an AdLoadHost. A failure is turned into a message by
 * AdLoadHost.describeError and reported with the label. A success passes the ad on with both the
 * tag and the label.
 */
package ads.core;

import callback.LoadCallbackBase;
import errors.LoadError;
import formats.LoadedAd;

public final class CallbackForwarder extends LoadCallbackBase {
    public final AdLoadHost host;
    public final String tag;
    public final String label;

    public CallbackForwarder(AdLoadHost host, String tag, String label) {
        this.host = host;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        String msg = AdLoadHost.describeError(error);
        this.host.reportFailure(msg, this.label);
    }

    @Override
    public final void onLoaded(Object ad) {
        // The loaded object must be a LoadedAd, or the cast throws a ClassCastException.
        LoadedAd ad2 = (LoadedAd) ad;
        String label = this.label;
        this.host.handleLoadedAd(ad2, this.tag, label);
    }
}
