package app.iap.ui

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of BillingViewModel.eventFlow on an IAP screen, one per screen. It logs each purchase
 * list the store reports; the screens react to the premium flag, not to this.
 */
class BillingEventCollector private constructor(private val screen: String) : FlowCollector<List<Purchase>?> {

    override suspend fun emit(value: List<Purchase>?) {
        if (value != null) {
            Log.d("IAP", "$screen: ${value.size} purchase(s) ${value.flatMap { it.getProducts() }}")
        }
    }

    companion object {
        @JvmField
        val FREE_TRIAL = BillingEventCollector("FreeTrial")

        @JvmField
        val PREMIUM = BillingEventCollector("Premium")
    }
}
