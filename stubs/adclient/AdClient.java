package adclient;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' IAdManager binder (not served here); responseInfo = getResponseInfo. */
public interface AdClient {
    AdResponse responseInfo() throws RemoteException;
}
