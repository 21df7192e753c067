/*
 * Logs the outcome of acknowledging a purchase under the tag "IAP", with the purchase's product
 * ids.
 */
package app.iap.ui

import android.util.Log
import billing.AcknowledgeListener
import billing.BillingResponse
import com.android.billingclient.api.Purchase

/** The answer to acknowledging [purchase]: logged; the store re-sends an unacknowledged purchase. */
class AcknowledgeCallback(
    private val purchase: Purchase,
    private val viewModel: BillingViewModel
) : AcknowledgeListener {

    override fun a(billingResult: BillingResponse) {
        // Response code 0 is the billing library's OK.
        if (billingResult.responseCode == 0) {
            Log.d("IAP", "Purchase acknowledged: ${purchase.getProducts()}")
        } else {
            Log.w("IAP", "Acknowledging ${purchase.getProducts()} failed: $billingResult")
        }
    }
}
