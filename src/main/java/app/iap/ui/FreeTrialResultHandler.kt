/*
 * Applies results for the free trial screen through a one-argument function, with the construction
 * type choosing how the untyped value is cast and used. Type 0 takes a map of subscription
 * products, stores them on the owner, builds price strings and, depending on
 * Preconditions2.iapExperiment, shows one price and sets selectedProduct, which FreeTrialCallback
 * later passes to startPurchase. Types 1 to 3 react to Boolean purchase outcomes with a toast or a
 * restart at SplashScreen. Type 4 and the fallback branch keep owner.interstitialAd in step with
 * ad loading. A value of the wrong type for its branch throws ClassCastException.
 */
package app.iap.ui

import android.content.Intent
import android.util.Log
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.activities.SplashScreen
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import common.Preconditions2
import utils.AdUtils

class FreeTrialResultHandler(
    private val owner: FreeTrialActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A non-map value throws, while a missing key just yields a null product rather
                // than an error.
                val it = value as Map<*, *>
                val yearlySubscription = it["yearly_sub"] as k2.j_2?
                owner.yearlyProduct = yearlySubscription
                // Starts empty so the display code below can tell "no positive phase found" apart
                // from a real amount.
                var yearlyAmount: String? = ""
                yearlySubscription?.h?.let { offers ->
                    for (offer in offers) {
                        // Takes the first paid pricing phase of each offer
                        for (phase in offer.b.c) {
                            // Phases whose a is not above zero are skipped; a positive one becomes
                            // b, a space, then a divided by 1000000.
                            if (phase.a > 0) {
                                yearlyAmount = phase.b + " " + (phase.a / 1000000)
                                // break ends only the inner loop, so the outer loop goes on and a
                                // later offer with a positive phase overwrites the amount; the
                                // value kept comes from the last such offer.
                                break
                            }
                        }
                    }
                }
                val weeklySubscription = it["weekly_sub"] as k2.j_2?
                owner.weeklyProduct = weeklySubscription
                var weeklyAmount: String? = ""
                weeklySubscription?.h?.let { offers ->
                    for (offer in offers) {
                        for (phase in offer.b.c) {
                            if (phase.a > 0) {
                                weeklyAmount = phase.b + " " + (phase.a / 1000000)
                                break
                            }
                        }
                    }
                }
                with(owner.binding) {
                    // The experiment string picks one plan; any other value leaves both the price
                    // text and selectedProduct untouched.
                    if (Preconditions2.iapExperiment == "weekly") {
                        weeklyAmount?.let {
                            if (it.trim().isNotEmpty()) {
                                tvProductPrice.text = owner.getString(R.string.per_week, it)
                            } else {
                                // Fixed fallback shown when the weekly product was null or had no
                                // positive phase.
                                tvProductPrice.text = owner.getString(R.string.per_week, "$7.99")
                            }
                        }
                        // Assigned even when weeklySubscription is null, in which case a later
                        // purchase receives null.
                        owner.selectedProduct = weeklySubscription
                    } else if (Preconditions2.iapExperiment == "yearly") {
                        yearlyAmount?.let {
                            if (it.trim().isNotEmpty()) {
                                tvProductPrice.text = owner.getString(R.string.per_year, it)
                            } else {
                                tvProductPrice.text = owner.getString(R.string.per_year, "$23.99")
                            }
                        }
                        owner.selectedProduct = yearlySubscription
                    }
                }
            }

            1 -> {
                val TAG = "IAP"
                value as Boolean
                Log.d(TAG, "called! false")
                // The Boolean payload is ignored; the toast appears only while a purchase is in
                // progress, and clearing the flag stops a repeated failure event from toasting
                // again.
                if (owner.isPurchasing) {
                    owner.isPurchasing = false
                    val message = owner.getString(R.string.msg_iap_flow_failed)
                    AdUtils.showToast(owner, message)
                }
            }

            2 -> {
                value as Boolean
                val context = owner.binding.root.context
                val intent = Intent(context, SplashScreen::class.java)
                // NEW_TASK together with CLEAR_TASK empties the current task, so SplashScreen
                // starts as its only activity and back cannot return to this screen.
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                owner.startActivity(intent)
            }

            3 -> {
                val success = value as Boolean
                // Only a false outcome shows a message; true does nothing here.
                if (!success) {
                    val message = owner.getString(2132017408)
                    AdUtils.showToast(owner, message)
                }
            }

            4 -> {
                val it = value as InterstitialAd
                val TAG = "OnBoarding"
                // Keeps the most recently loaded ad on the owner, replacing any earlier one.
                owner.interstitialAd = it
                Log.d(TAG, "interstitial ad loaded")
            }

            else -> {
                val it = value as LoadAdError
                val TAG = "OnBoarding"
                // Every type above 4 lands here and must carry a LoadAdError; the stored ad is
                // cleared so no stale ad stays on the owner.
                owner.interstitialAd = null
                Log.d(TAG, "interstitial ad failed: ".plus(it.message))
            }
        }
    }
}
