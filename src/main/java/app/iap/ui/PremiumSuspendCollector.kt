package app.iap.ui

import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import kotlinx.coroutines.CoroutineScope

// Collects the billing events of the premium screen; the flow never completes.
class PremiumSuspendCollector(
    private val owner: PremiumActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and collection runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.billingViewModel.eventFlow.collect(BillingEventCollector.PREMIUM)
    }
}
