package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

import o4.a_2;

/**
 * Caches a loaded interstitial in AdManager. The loading flag is cleared on both success and
 * failure.
 */
public final class AdLoadListener extends g4.a_2 {
    public final Context context;

    @Override
    public final void j(Object obj) {
        a_2 interstitialAd = (a_2) obj;
        AdManager.interstitialLoading = false;
        AdManager.interstitialAd = interstitialAd;
        ContactClickListener2.registerInterstitial(interstitialAd, this.context);
    }

    public AdLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void i(LoadAdError error) {
        AdManager.interstitialLoading = false;
        AdManager.interstitialAd = null;
    }
}
