/*
 * Holds one pricing phase as public fields set by this constructor, where Play Billing exposes
 * getters instead.
 */
package billing.task;

/** Stand-in for Play Billing's ProductDetails.PricingPhase (not served here). */
public final class PricingPhase {
    public final String formattedPrice;
    public final long priceMicros;
    public final String currencyCode;
    public final int cycleCount;
    public final String billingPeriod;
    public final int recurrenceMode;

    public PricingPhase(String formattedPrice, long priceMicros, String currencyCode, int cycleCount, String billingPeriod,
            int recurrenceMode) {
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
        this.cycleCount = cycleCount;
        this.billingPeriod = billingPeriod;
        this.recurrenceMode = recurrenceMode;
    }
}
