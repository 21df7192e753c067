package app.home

import com.example.my.project.authenticator.di.Authenticator

class BillingLaunchCoroutine(private val authenticator: Authenticator) {
    suspend fun run() {
        // run suspends for as long as emitting LaunchSignal on purchasesFlow suspends.
        authenticator.billingViewModel.purchasesFlow.emit(LaunchSignal)
    }
}
