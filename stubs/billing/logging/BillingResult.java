package billing.logging;

/** Stand-in for Play Billing's internal log-event factory (not served here): a success or failure event of an operation; compile-only, never made at run time. */
public final class BillingResult {
    private BillingResult() {
    }

    public static Object successEvent(int operation) {
        throw new UnsupportedOperationException();
    }

    public static Object failureEvent(int reason, int operation, billing.task.ResponseCode result) {
        throw new UnsupportedOperationException();
    }
}
