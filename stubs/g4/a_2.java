package g4;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' AdLoadCallback (not served here), the base of the interstitial and
 * app-open load callbacks: i onAdFailedToLoad, j onAdLoaded.
 */
public abstract class a_2 {
    public void i(LoadAdError error) {
    }

    public void j(Object ad) {
    }
}
