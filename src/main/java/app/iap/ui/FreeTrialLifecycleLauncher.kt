package app.iap.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity
import kotlinx.coroutines.CoroutineScope

class FreeTrialLifecycleLauncher(
    private val owner: FreeTrialActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. The owner's lifecycle and a FreeTrialEventCollector are passed
     * to repeatOnLifecycle.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, FreeTrialEventCollector(owner))
    }
}

// Collects the billing events of the free trial screen; the flow never completes.
class FreeTrialEventCollector(
    private val owner: FreeTrialActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.billingViewModel.eventFlow.collect(BillingEventCollector.FREE_TRIAL)
    }
}
