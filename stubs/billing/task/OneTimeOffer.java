/*
 * Holds the offer's price as public fields, where Play Billing exposes getters.
 */
package billing.task;

/** Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails (not served here). */
public final class OneTimeOffer {
    public final String formattedPrice;
    public final long priceMicros;
    public final String currencyCode;

    public OneTimeOffer(String formattedPrice, long priceMicros, String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }
}
