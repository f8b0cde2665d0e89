package s4;

/** Stand-in for Google Mobile Ads' NativeAd.OnNativeAdLoadedListener (not served here); b = onNativeAdLoaded. */
public interface b_2 {
    void b(ads.core.zm nativeAd);
}
