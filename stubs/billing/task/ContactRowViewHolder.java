package billing.task;

/** Stand-in for Play Billing's BillingClientImpl service connection (not served here): its lock, client and result callback; compile-only, never made at run time. */
public abstract class ContactRowViewHolder {
    public Object lock;
    public BillingConnection client;

    public abstract void onResult(ResponseCode result);
}
