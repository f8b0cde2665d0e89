/*
 * Drops AdManager.nativeAd when a native ad load fails, in either variant. Clicks and successful
 * loads do nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ClearAdListener extends AdListener {
    /**
     * The variant is stored, but both branches act the same.
     */
    public final int variant;

    public ClearAdListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.variant) {
            case 0:
                AdManager.nativeAd = null;
                return;
            default:
                AdManager.nativeAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
    }
}
