/*
 * Tracks a background interstitial load. On success the ad is kept in AdManager.interstitialAd and
 * registered with the context; on failure the stored ad is cleared.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadListener extends InterstitialAdLoadCallback {
    public final Context context;

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Both callbacks clear interstitialLoading first, ending the in-progress state whether or
        // not an ad arrived.
        AdManager.interstitialLoading = false;
        AdManager.interstitialAd = interstitialAd;
        ContactClickListener2.registerInterstitial(interstitialAd, this.context);
    }

    public AdLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdManager.interstitialLoading = false;
        AdManager.interstitialAd = null;
    }
}
