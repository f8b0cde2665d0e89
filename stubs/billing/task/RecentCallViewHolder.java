package billing.task;

/** Stand-in for Play Billing's internal BillingResult constants (not served here): OK and ERROR. */
public final class RecentCallViewHolder {
    public static final ResponseCode OK = new ResponseCode(0, "");
    public static final ResponseCode ERROR = new ResponseCode(6, "");

    private RecentCallViewHolder() {
    }
}
