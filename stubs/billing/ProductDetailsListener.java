// Stand-in for Play Billing (com.android.billingclient.api.ProductDetailsResponseListener).
package billing;

import app.billing.ProductDetails;

import java.util.ArrayList;

public interface ProductDetailsListener {
    /**
     * Play Billing's method takes List.
     */
    void j(BillingResponse billingResult, ArrayList<ProductDetails> list);
}
