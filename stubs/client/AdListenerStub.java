package client;

/** Stand-in for Google Mobile Ads' IAdListener binder stub (not served here); compile-only, never made at run time. */
public abstract class AdListenerStub {
    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdClicked();

    public abstract void onAdLeftApplication();

    public abstract void onAdOpened();

    public abstract void onAdSwipeGestureClicked();

    public abstract void onAdImpression();

    public abstract void onAdFailedToLoadWithError(AdErrorParcel error);

    public abstract void onAdLoaded();
}
