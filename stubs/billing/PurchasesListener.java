// Stand-in for Play Billing (com.android.billingclient.api.PurchasesUpdatedListener).
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Here k takes the place of the library's onPurchasesUpdated.
 */
public interface PurchasesListener {
    void k(BillingResponse billingResult, List<Purchase> list);
}
