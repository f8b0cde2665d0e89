package billing.service;

import android.os.Bundle;
import android.os.Parcel;

/** Stand-in for Play Billing's IInAppBillingService proxy (not served here): obtainData/transact its raw binder call, checkBillingSupport = isBillingSupportedExtraParams. */
public interface BillingService {
    Parcel obtainData();

    Parcel transact(Parcel data, int code);

    int checkBillingSupport(int apiVersion, String packageName, String type, Bundle extraParams);
}
