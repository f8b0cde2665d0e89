package l4;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' IAdManager binder (not served here); l() gives the video controller. */
public interface i0_2 {
    x1_2 l() throws RemoteException;
}
