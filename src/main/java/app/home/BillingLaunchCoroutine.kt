package app.home

import com.example.my.project.authenticator.di.Authenticator
import app.totp.AdsState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The start-up block: records whether the store reports an active subscription. */
class BillingLaunchCoroutine(private val authenticator: Authenticator, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until purchasesFlow holds a purchase list; premium follows that list.
        AdsState.setAdsRemoved(authenticator.billingViewModel.hasActiveSubscriptions())
    }
}
