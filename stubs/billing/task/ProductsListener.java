package billing.task;

import java.util.ArrayList;

/** Stand-in for Play Billing's ProductDetailsResponseListener (not served here); the list holds ProductInfo. */
public interface ProductsListener {
    void onPurchasesQueried(ResponseCode result, ArrayList productDetails);
}
