// Stand-in for Play Billing (ProductDetails.PricingPhase): a, price in micros; b, currency code;
// formattedPrice and billingPeriod as the store's JSON gives them.
package billing;

import org.json.JSONObject;

public final class PricingPhase {
    public final long a;
    public final String b;
    public final String formattedPrice;
    public final String billingPeriod;

    public PricingPhase(JSONObject json) {
        this.a = json.optLong("priceAmountMicros");
        this.b = json.optString("priceCurrencyCode");
        this.formattedPrice = json.optString("formattedPrice");
        this.billingPeriod = json.optString("billingPeriod");
    }
}
