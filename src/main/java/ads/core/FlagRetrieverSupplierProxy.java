/*
 * Binder proxy that ties the given IBinder to the flag-retriever supplier's interface descriptor.
 */
package ads.core;

import android.os.IBinder;

public final class FlagRetrieverSupplierProxy extends BaseBinderProxy {
    public FlagRetrieverSupplierProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy", 0);
    }
}
