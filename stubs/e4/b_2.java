package e4;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' AdListener (not served here), under the letters the app's code uses:
 * D onAdClicked, a onAdClosed, b onAdFailedToLoad, d onAdImpression, e onAdLoaded, f onAdOpened.
 */
public abstract class b_2 {
    public void D() {
    }

    public void a() {
    }

    public void b(LoadAdError error) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
