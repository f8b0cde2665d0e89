package billing.service;

/** Stand-in for Play Billing's internal logger (not served here): debug and its level; compile-only, never made at run time. */
public final class BillingLog {
    public static int logLevel;

    private BillingLog() {
    }

    public static void debug(String tag, String message) {
    }
}
