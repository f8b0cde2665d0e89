package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here); no ad is ever shown, so none runs. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(e4.k_2 error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
