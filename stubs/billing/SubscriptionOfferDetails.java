// Stand-in for Play Billing (ProductDetails.SubscriptionOfferDetails): a, the offer token; b, its
// pricing phases.
package billing;

import org.json.JSONObject;

public final class SubscriptionOfferDetails {
    public final String a;
    public final PricingPhases b;
    public final String basePlanId;
    public final String offerId;

    public SubscriptionOfferDetails(JSONObject json) {
        this.a = json.optString("offerIdToken");
        this.b = new PricingPhases(json.optJSONArray("pricingPhases"));
        this.basePlanId = json.optString("basePlanId");
        this.offerId = json.optString("offerId", null);
    }
}
