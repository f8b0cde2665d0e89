package billing.task;

import java.util.List;

/** Stand-in for Play Billing's ProductDetails (not served here): productType "inapp" or "subs", offers for a subscription. */
public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String title;
    public final String name;
    public final List<SubscriptionOffer> offers;
    private final OneTimeOffer oneTimeOffer;

    public ProductInfo(String productId, String productType, String title, String name, OneTimeOffer oneTimeOffer,
            List<SubscriptionOffer> offers) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.name = name;
        this.oneTimeOffer = oneTimeOffer;
        this.offers = offers;
    }

    public OneTimeOffer oneTimeOffer() {
        return oneTimeOffer;
    }
}
