/*
 * Handles ad results for the how-to-work screen by kind. Kind 0 takes a Boolean and either shows
 * the native ad or hides the ad frame. Kind 1 stores the loaded interstitial. Any other kind
 * clears the stored interstitial and logs the load error's message.
 */
package app.screens

import android.util.Log
import android.view.View
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

class HowToWorkAdCallback(
    val screen: HowToWorkScreen,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(any: Any) {
        when (kind) {
            0 -> if (any as Boolean) {
                screen.showNativeAd()
            } else {
                screen.binding.adFrame!!.visibility = View.GONE
            }
            1 -> {
                screen.interstitialAd = any as InterstitialAd
                Log.d("HowToWorkScreenInt", "interstitial ad loaded")
            }
            else -> {
                screen.interstitialAd = null
                Log.d("HowToWorkScreenInt", "interstitial ad failed: ${(any as LoadAdError).message}")
            }
        }
    }
}
