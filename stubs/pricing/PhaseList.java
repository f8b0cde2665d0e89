package pricing;

import java.util.ArrayList;

/** Stand-in for Play Billing's ProductDetails.PricingPhases (not served here): items = getPricingPhaseList(). */
public final class PhaseList {
    public final ArrayList items;

    public PhaseList(ArrayList items) {
        this.items = items;
    }
}
