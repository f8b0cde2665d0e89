package l4;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' IMobileAdsSettingManager binder (not served here); v3 sets the request configuration. */
public interface b1_2 {
    void v3(s2_2 configuration) throws RemoteException;
}
