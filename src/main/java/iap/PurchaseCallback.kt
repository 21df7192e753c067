package iap

import android.util.Log
import app.iap.ui.BillingViewModel
import billing.BillingResponse
import billing.BillingSetupListener

/**
 * The app's billing setup listener (the application starts the connection with it). Once
 * connected it asks the store for the subscriptions' details and the owned purchases; a setup
 * that fails (no billing service on the device) leaves premium off.
 */
class PurchaseCallback(private val billingViewModel: BillingViewModel) : BillingSetupListener {

    override fun respond(billingResult: BillingResponse) {
        if (billingResult.responseCode != 0) {
            Log.w("IAP", "Billing setup failed: $billingResult")
            return
        }
        val client = billingViewModel.billingClient
        client.queryProductDetailsAsync(BillingViewModel.subscriptionProductIds, "subs", billingViewModel)
        // The answer sets the premium flag that the IAP screens observe (CallbackAdapter.onPurchasesUpdated).
        client.queryPurchasesAsync("subs", app.imaging.CallbackAdapter(billingViewModel, 0))
    }

    override fun onDisconnected() {
        Log.w("IAP", "Billing service disconnected")
    }
}
