/*
 * Receives a loaded native ad, keeps it in AdManager.nativeAd and registers it with the
 * ItemCallback under the configured native ad unit. As a Releasable, release hands control back to
 * the activity through ItemCallback.proceed. Both variants behave the same in each method.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoadCallback implements NativeAd.OnNativeAdLoadedListener, Releasable {
    public final int variant;
    public final ItemCallback activity;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        int i = this.variant;
        ItemCallback itemCallback = this.activity;
        switch (i) {
            case 0:
                AdManager.nativeAd = nativeAd;
                ContactClickListener2.registerNativeAd(nativeAd, itemCallback, AdManager.adConfig.adMob.nativeAd);
                return;
            default:
                AdManager.nativeAd = nativeAd;
                ContactClickListener2.registerNativeAd(nativeAd, itemCallback, AdManager.adConfig.adMob.nativeAd);
                return;
        }
    }

    public AdLoadCallback(ItemCallback activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    /**
     * AdCallbackAdapter variant 0 calls release on its context after a failed interstitial load,
     * which reaches here when that context is this callback.
     */
    @Override
    public final void release() {
        switch (this.variant) {
            case 0:
                ItemCallback.proceed(this.activity);
                return;
            default:
                ItemCallback.proceed(this.activity);
                return;
        }
    }
}
