/*
 * Serves the free trial screen as a no-argument function whose behaviour is fixed by the type
 * given at construction. Type 0 inflates the layout and returns a FreeTrialBinding; every other
 * type runs a navigation, link or purchase action on the owning activity and returns Unit. The
 * actions read owner state such as isFromOnboarding and selectedProduct. selectedProduct is
 * assigned by FreeTrialResultHandler type 0, so the purchase action uses whatever product that
 * handler last chose.
 */
package app.iap.ui

import analytics.ScreenTracker
import android.app.ActivityOptions
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.activities.SelectLanguageActivity
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity
import com.google.android.material.textview.MaterialTextView
import databinding.FreeTrialBinding
import app.totp.AdsState
import utils.AdUtils

// Type 0 inflates the screen's view binding, the other types run the screen's click actions.
class FreeTrialCallback(
    private val owner: FreeTrialActivity,
    private val type: Int
) : () -> Any {

    /**
     * The type is checked on every call, so one instance can be invoked repeatedly; for non-zero
     * types the value handed back is Unit.
     */
    override fun invoke(): Any {
        return if (type == 0) {
            inflateBinding()
        } else {
            executeLegacyAction(owner, type)
        }
    }

    private fun inflateBinding(): FreeTrialBinding {
        // No parent is given and attachToRoot is false, so the inflated tree comes back
        // unattached.
        val view = owner.layoutInflater.inflate(R.layout.activity_start_free_trial, null, false)
        // id always holds the ID currently being looked up, so when a lookup fails the throw below
        // reports exactly that view.
        var id = 2131362007
        // A null lookup returns to this label and falls through to the throw; the only successful
        // exit is the return at the end, which leaves inflateBinding itself.
        run lookup@{
            val animationView = view.findViewById<android.view.View>(id) as LottieAnimationView? ?: return@lookup
            id = 2131362075
            val container = view.findViewById<android.view.View>(id) ?: return@lookup
            // The null check comes first, so a view of another type fails here with
            // ClassCastException rather than the missing-view exception.
            container as LinearLayout
            id = 2131362118
            // Views checked only for presence are not stored; the binding keeps just the root and
            // four child views.
            view.findViewById<android.view.View>(id) as ImageView? ?: return@lookup
            id = 2131362203
            view.findViewById<android.view.View>(id) as NestedScrollView? ?: return@lookup
            id = 2131362240
            val backIcon = view.findViewById<android.view.View>(id) as ImageView? ?: return@lookup
            // The inflated root itself must be a ConstraintLayout or this cast throws.
            val root = view as ConstraintLayout
            id = 2131362838
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362888
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362920
            val tvProductPrice = view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362922
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362923
            view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            id = 2131362938
            val titleText = view.findViewById<android.view.View>(id) as MaterialTextView? ?: return@lookup
            return FreeTrialBinding(root, animationView, backIcon, tvProductPrice, titleText)
        }
        // Reached only when some lookup returned null; getResourceName turns id into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    private fun executeLegacyAction(owner: FreeTrialActivity, type: Int) {
        when (type) {
            1 -> {
                // The guard keeps navigation from starting on an activity that is already
                // finishing or destroyed, for example after a second tap once finish has run.
                if (!owner.isDestroyed && !owner.isFinishing) {
                    // Onboarding path: with no language chosen it opens language selection with a
                    // fade and closes this screen, otherwise it goes through the interstitial;
                    // outside onboarding it just closes.
                    if (owner.isFromOnboarding) {
                        owner.billingViewModel
                        if (!AdsState.isLanguageSelected()) {
                            owner.startActivity(
                                Intent(
                                    owner,
                                    SelectLanguageActivity::class.java
                                ),
                                ActivityOptions.makeCustomAnimation(
                                    owner,
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out
                                ).toBundle()
                            )
                            // Finishing right after starting drops this screen from the back
                            // stack, so back from language selection does not return here.
                            owner.finish()
                        } else {
                            owner.showInterstitialAndProceed()
                        }
                    } else {
                        owner.finish()
                    }
                }
            }

            2 -> {
                AdUtils.openWebsite(owner, "https://vendor.example/authenticator/privacy-policy")
            }

            3 -> {
                AdUtils.openWebsite(owner, "https://vendor.example/authenticator/terms-and-conditions")
            }

            4 -> {
                // Same lifecycle guard as type 1, but it goes to the interstitial whatever the
                // onboarding or language state.
                if (!owner.isDestroyed && !owner.isFinishing) {
                    owner.showInterstitialAndProceed()
                }
            }

            else -> {
                // Any type outside 1 to 4 starts a purchase; selectedProduct stays unset if the
                // product result has not arrived or the experiment value matched neither plan.
                try {
                    FreeTrialActivity.startPurchase(
                        owner,
                        owner.selectedProduct
                    )
                    // Logged only when startPurchase returned without throwing; a throw skips the
                    // event and just prints the stack trace.
                    ScreenTracker.logEvent(owner, "iap_start_free_trial")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
