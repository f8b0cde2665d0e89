package ads.core;

import android.os.IBinder;

/** Stand-in for Google Mobile Ads' ad event listener binder proxy (not served here); compile-only, never made at run time. */
public abstract class AdEventListenerProxy extends BaseBinderProxy implements AdEventListener {
    public AdEventListenerProxy(IBinder binder, String descriptor) {
        super(binder, descriptor, 0);
    }
}
