package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Caches a loaded interstitial in AdManager. The loading flag is cleared on both success and
 * failure.
 */
public final class AdLoadListener extends g4.a_2 {
    public final Context context;

    @Override
    public final void j(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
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
