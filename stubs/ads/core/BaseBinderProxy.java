package ads.core;

import android.os.IBinder;
import android.os.Parcel;

/** Stand-in for Google Mobile Ads' base binder proxy: obtainData the request parcel, sendOneway a one-way transaction (not served here); compile-only, never made at run time. */
public class BaseBinderProxy {
    public BaseBinderProxy(IBinder binder, String descriptor, int kind) {
    }

    public final Parcel obtainData() {
        return null;
    }

    public final void sendOneway(Parcel data, int code) {
    }
}
