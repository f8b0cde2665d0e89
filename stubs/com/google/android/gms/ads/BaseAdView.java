package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' BaseAdView (not served here), the banner view. No ad service here:
 * loadAd never fills, the ad listener's onAdFailedToLoad runs on the main looper, and the view stays
 * empty.
 */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId = "";
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public final void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /** Null: nothing was loaded. */
    public final ResponseInfo getResponseInfo() {
        return null;
    }

    public final void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener == null) return;
        LoadAdError.noFillLater(listener::onAdFailedToLoad);
    }

    public final void destroy() {
    }
}
