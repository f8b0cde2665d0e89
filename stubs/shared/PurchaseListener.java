package shared;

/** Stand-in for Play Billing's internal connection listener that BillingClientImpl tells once connected (not served here). */
public interface PurchaseListener {
    void onConnected(boolean flag);
}
