package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;

/** Stand-in for Google Mobile Ads' NativeAd (not served here). Native requests never fill, so none is ever made. */
public abstract class NativeAd {
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();

    /** Stand-in for Google Mobile Ads' NativeAd.OnNativeAdLoadedListener. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
