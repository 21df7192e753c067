/*
 * Applies results for the premium screen through a one-argument function whose construction type
 * fixes how the value is cast. Type 0 reads the yearly and monthly products from a map and stores
 * them on the owner. It makes the yearly one the default selection and writes a price string or a
 * fixed fallback into each price view. Types 1 to 3 handle Boolean purchase outcomes by toasting
 * or restarting at SplashScreen with isFromBackup passed along, and type 4 and the fallback track
 * the interstitial ad. A value of the wrong type throws ClassCastException.
 */
package app.iap.ui

import android.content.Intent
import android.util.Log
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.activities.SplashScreen
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import utils.AdUtils

class PremiumResultHandler(
    private val owner: PremiumActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val MONTHLY_SUB = "monthly_sub"
                val it = value as Map<*, *>
                // A missing key gives null, which leaves the yearly price on its fallback.
                owner.yearlyProduct = it["yearly_sub"] as k2.j_2?
                var leastDes: String? = ""
                owner.yearlyProduct?.h?.let { offers ->
                    for (offer in offers) {
                        // Takes the first paid pricing phase of each offer
                        for (phase in offer.b.c) {
                            // Only phases with a positive a count; the text is b, a space, then a
                            // divided by 1000000.
                            if (phase.a > 0) {
                                leastDes = phase.b + " " + (phase.a / 1000000)
                                // Leaves just the inner loop, so a later offer with a positive
                                // phase overwrites leastDes and the last such offer decides the
                                // text.
                                break
                            }
                        }
                    }
                }
                // Yearly is preselected on every product update, replacing any earlier choice,
                // even when it is null.
                owner.selectedProduct = owner.yearlyProduct

                owner.monthlyProduct = it[MONTHLY_SUB] as k2.j_2?
                var mostDes: String? = ""
                owner.monthlyProduct?.h?.let { offers ->
                    for (offer in offers) {
                        for (phase in offer.b.c) {
                            if (phase.a > 0) {
                                mostDes = phase.b + " " + (phase.a / 1000000)
                                break
                            }
                        }
                    }
                }
                val binding = owner.binding
                mostDes?.let {
                    // An empty string means no product or no positive phase, so a fixed fallback
                    // is shown instead.
                    if (it.trim().isNotEmpty()) {
                        // Shown as the bare amount string, without a per-period string resource
                        // around it.
                        binding.tvMonthlyPrice.text = it
                    } else {
                        binding.tvMonthlyPrice.text = "$3.99"
                    }
                }

                leastDes?.let {
                    if (it.trim().isNotEmpty()) {
                        owner.binding.tvYearlyPrice.text = it
                    } else {
                        owner.binding.tvYearlyPrice.text = "$23.99"
                    }
                }
            }

            1 -> {
                val TAG = "IAP"
                value as Boolean
                Log.d(TAG, "called! false")
                // The Boolean payload is ignored; the toast shows only during a purchase, and
                // resetting the flag suppresses a repeated failure toast.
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
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                // The extra is added only when the flag is true; otherwise SplashScreen finds no
                // extra at all rather than false.
                if (owner.isFromBackup) {
                    intent.putExtra("isFromBackup", true)
                }
                owner.startActivity(intent)
            }

            3 -> {
                val success = value as Boolean
                // Only a failed outcome is reported; true needs no action here.
                if (!success) {
                    val message = owner.getString(2132017408)
                    AdUtils.showToast(owner, message)
                }
            }

            4 -> {
                val it = value as InterstitialAd
                val TAG = "PremiumScreenAds"
                owner.interstitialAd = it
                Log.d(TAG, "interstitial ad loaded")
            }

            else -> {
                // All types above 4 end here and expect a LoadAdError; clearing interstitialAd
                // drops any ad loaded earlier.
                val it = value as LoadAdError
                val TAG = "Premium"
                owner.interstitialAd = null
                Log.d(TAG, "interstitial ad failed: ".plus(it.message))
            }
        }
    }
}
