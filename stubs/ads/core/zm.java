package ads.core;

import mobileads.PaidEventListener;

/** Stand-in for Google Mobile Ads' NativeAd (not served here). Native requests never fill, so none is ever made. */
public abstract class zm {
    public abstract void setOnPaidEventListener(PaidEventListener listener);

    public abstract void destroy();
}
