/*
 * Asks the billing view model whether subscriptions are active, stores that as AdsState's
 * ads-removed flag, then logs the stored value.
 */
package app.screens

import android.util.Log
import app.totp.AdsState
import com.example.my.project.authenticator.ui.activities.SplashScreen

class SplashAdsCheck(private val screen: SplashScreen) {
    suspend fun checkAds() {
        AdsState.setAdsRemoved(screen.billingViewModel.hasActiveSubscriptions())
        Log.d("SplashScreen", "isAdsRemoved: ${AdsState.isAdsRemoved()}")
    }
}
