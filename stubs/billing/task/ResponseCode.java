package billing.task;

/** Stand-in for Play Billing's BillingResult (not served here): code = getResponseCode(), 0 = OK. */
public final class ResponseCode {
    public final int code;
    public final String message;

    public ResponseCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
