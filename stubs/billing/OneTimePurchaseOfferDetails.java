// Stand-in for Play Billing (ProductDetails.OneTimePurchaseOfferDetails): a, the offer token (null
// when the product has none).
package billing;

import org.json.JSONObject;

public final class OneTimePurchaseOfferDetails {
    public static final OneTimePurchaseOfferDetails NONE = new OneTimePurchaseOfferDetails(new JSONObject());
    public final String a;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;

    public OneTimePurchaseOfferDetails(JSONObject json) {
        this.a = json.optString("offerIdToken", null);
        this.priceAmountMicros = json.optLong("priceAmountMicros");
        this.priceCurrencyCode = json.optString("priceCurrencyCode");
    }
}
