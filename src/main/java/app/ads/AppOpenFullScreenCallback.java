package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows a shown full-screen ad: once it is closed or fails to show, the ad flag is cleared and the
 * waiting step (the AdCallbackAdapter's Releasable) goes on.
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AdCallbackAdapter adapter;
    public final int kind;

    public AppOpenFullScreenCallback(AdCallbackAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    private void done() {
        ActivityFlags.adShowing = false;
        AdManager.interstitialAd = null;
        ((Releasable) adapter.context).release();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        done();
    }
}
