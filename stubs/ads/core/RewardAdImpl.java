package ads.core;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' app-open ad implementation (not served here): its binder and ad unit id. Never made: nothing fills. */
public abstract class RewardAdImpl extends com.google.android.gms.ads.appopen.AppOpenAd {
    public Delegate delegate;
    public String adUnitId;

    /** The app-open ad binder; fetchResponse = getResponseInfo. */
    public interface Delegate {
        adclient.AdResponse fetchResponse() throws RemoteException;
    }
}
