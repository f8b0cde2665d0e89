package mobileads;

/** Stand-in for Google Mobile Ads' OnPaidEventListener (not served here); loadNativeAd = onPaidEvent. Never called: no ad is paid for. */
public interface PaidEventListener {
    void loadNativeAd(PaidValue adValue);
}
