package billing.task;

/** Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (not served here): its pricing phases. */
public final class SubscriptionOffer {
    public final pricing.PhaseList phases;

    public SubscriptionOffer(pricing.PhaseList phases) {
        this.phases = phases;
    }
}
