package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the Google-IAP wrapper's BillingService over Play Billing (neither served here). It
 * connects and answers unpaid: no purchase is ever found or made, so the no_ads check stays in force.
 */
public class BillingClientImpl extends PurchaseNotifier {
    /** BillingResponseCode.BILLING_UNAVAILABLE: there is no store to buy from. */
    public static final int BILLING_UNAVAILABLE = 3;

    public final LinkedHashMap productDetails = new LinkedHashMap();
    public final Context context;
    public final List<String> productIds;

    public BillingClientImpl(Context context, List<String> productIds) {
        this.context = context;
        this.productIds = productIds;
    }

    /** Connects (response OK) and finds no purchase to restore. */
    public final void init() {
        updateStatus(0, true);
    }

    /** No store here: the purchase fails as unavailable and nothing is bought. */
    public final void buy(Activity activity, String productId) {
        PurchaseNotifier.postPurchase$default(this, null, BILLING_UNAVAILABLE, 1);
    }

    /** isBillingClientConnected(connected, responseCode) */
    public final void updateStatus(int responseCode, boolean connected) {
        dispatchProgress(responseCode, connected);
    }

    /** getPurchaseInfo: the purchase as the wrapper's record. */
    public static PurchaseInfo toPurchaseInfo(Purchase purchase) {
        List<String> products = purchase.getProducts();
        return new PurchaseInfo(purchase.getPurchaseState(), purchase.getDeveloperPayload(), purchase.isAcknowledged(),
                purchase.isAutoRenewing(), purchase.getOrderId(), purchase.getOriginalJson(), purchase.getPackageName(),
                purchase.getPurchaseTime(), purchase.getPurchaseToken(), purchase.getSignature(),
                products.isEmpty() ? "" : products.get(0), purchase.getAccountIdentifiers());
    }
}
