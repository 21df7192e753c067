/*
 * Serves the premium screen as a no-argument function whose behaviour is fixed by the type given
 * at construction. Type 0 inflates the layout and returns a PremiumBinding; the other types close
 * the screen, open a legal page or start a purchase. PremiumResultHandler writes prices into the
 * binding's price views. The purchase path passes owner.selectedProduct, which
 * PremiumResultHandler type 0 sets to the yearly product.
 */
package app.iap.ui

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import databinding.PremiumBinding
import utils.AdUtils

// Type 0 inflates the screen's view binding, the other types run the screen's click actions.
class PremiumCallback(
    private val owner: PremiumActivity,
    private val type: Int
) : () -> Any {

    /**
     * The type is checked on each call; the action types hand back Unit.
     */
    override fun invoke(): Any {
        return if (type == 0) {
            inflateBinding()
        } else {
            executeLegacyAction(owner, type)
        }
    }

    private fun inflateBinding(): PremiumBinding {
        // Inflated with no parent and without attaching, so the view tree comes back detached.
        val view = owner.layoutInflater.inflate(R.layout.activity_premium, null, false)
        // id tracks the lookup in progress, so the exception names the view that was absent.
        var id = 2131362007
        // A null lookup jumps out of this block to the throw, while success returns from
        // inflateBinding directly.
        run lookup@{
            val animationView = view.findViewById<android.view.View>(id) as LottieAnimationView? ?: return@lookup
            id = 2131362075
            val container = view.findViewById<android.view.View>(id) ?: return@lookup
            // Presence is checked first, then the type, so a view of another type throws
            // ClassCastException rather than the missing-view error.
            container as LinearLayout
            id = 2131362203
            view.findViewById<android.view.View>(id) as NestedScrollView? ?: return@lookup
            id = 2131362240
            val backIcon = view.findViewById<android.view.View>(id) as ImageView? ?: return@lookup
            // The root must be a ConstraintLayout or this cast throws; because it runs after
            // several lookups, a missing view above it is reported first.
            val root = view as ConstraintLayout
            id = 2131362368
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362595
            // Several lookups only confirm that the view exists and their results are dropped, so
            // removing such a view from the layout still breaks inflation.
            view.findViewById<android.view.View>(id) as LinearLayout? ?: return@lookup
            id = 2131362596
            val monthlyIcon = view.findViewById<android.view.View>(id) as ImageView? ?: return@lookup
            id = 2131362597
            val monthlyCard = view.findViewById<android.view.View>(id) as MaterialCardView? ?: return@lookup
            id = 2131362838
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362888
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362919
            val tvMonthlyPrice = view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362920
            val tvYearlyPrice = view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362922
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362923
            val subtitleText = view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362938
            val titleText = view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362939
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362952
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362953
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362957
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362975
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131363013
            view.findViewById<android.view.View>(id) as ConstraintLayout? ?: return@lookup
            id = 2131363014
            val yearlyIcon = view.findViewById<android.view.View>(id) as ImageView? ?: return@lookup
            id = 2131363015
            val yearlyCard = view.findViewById<android.view.View>(id) as MaterialCardView? ?: return@lookup
            // Arguments are positional; the two price texts share a type, so swapping them here
            // would compile and silently show each price in the other's view.
            return PremiumBinding(
                root, animationView, backIcon, monthlyIcon,
                monthlyCard, tvMonthlyPrice, tvYearlyPrice, subtitleText, titleText,
                yearlyIcon, yearlyCard
            )
        }
        // Reached only after a failed lookup, with id still holding that lookup's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    private fun executeLegacyAction(owner: PremiumActivity, type: Int) {
        when (type) {
            // Types 3 and 2 hand fixed page addresses to AdUtils.openWebsite; the order of cases
            // has no effect because each matches a distinct constant.
            3 -> {
                AdUtils.openWebsite(owner, "https://vendor.example/authenticator/terms-and-conditions")
            }

            2 -> {
                AdUtils.openWebsite(owner, "https://vendor.example/authenticator/privacy-policy")
            }

            // Types 1 and 4 both just finish; unlike the free trial screen there is no lifecycle
            // guard and no interstitial.
            1 -> {
                owner.finish()
            }

            4 -> {
                owner.finish()
            }

            else -> {
                // Any type outside 1 to 4 starts a purchase with selectedProduct, which stays null
                // until PremiumResultHandler type 0 runs and remains null if the map had no yearly
                // product; exceptions are printed and swallowed, and no analytics event is logged.
                try {
                    PremiumActivity.startPurchase(
                        owner,
                        owner.selectedProduct
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
