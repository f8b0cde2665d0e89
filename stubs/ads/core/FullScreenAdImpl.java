package ads.core;

/** Stand-in for Google Mobile Ads' interstitial implementation (not served here): its ad manager and ad unit id. Never made: nothing fills. */
public abstract class FullScreenAdImpl extends com.google.android.gms.ads.interstitial.InterstitialAd {
    public adclient.AdClient client;
    public String adUnitId;
}
