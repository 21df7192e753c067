// Stand-in for Play Billing (com.android.billingclient.api.PurchasesResponseListener): the answer to a
// purchases query.
package billing;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResponse billingResult, List list);
}
