// Stand-in for Play Billing (ProductDetails.PricingPhases): c, the phases in order.
package billing;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class PricingPhases {
    public final List<PricingPhase> c;

    public PricingPhases(JSONArray phases) {
        ArrayList<PricingPhase> list = new ArrayList<>();
        for (int i = 0; phases != null && i < phases.length(); i++) {
            if (phases.optJSONObject(i) != null) {
                list.add(new PricingPhase(phases.optJSONObject(i)));
            }
        }
        this.c = list;
    }
}
