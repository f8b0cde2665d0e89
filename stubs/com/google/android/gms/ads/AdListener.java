package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (not served here); no ad fills here, so only onAdFailedToLoad ever runs. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
