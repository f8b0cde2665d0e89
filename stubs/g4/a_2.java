package g4;

/**
 * Stand-in for Google Mobile Ads' AdLoadCallback (not served here), the base of the interstitial and
 * app-open load callbacks: i onAdFailedToLoad, j onAdLoaded.
 */
public abstract class a_2 {
    public void i(e4.k_2 error) {
    }

    public void j(Object ad) {
    }
}
