/*
 * Switches the premium screen between its two plans when invoked. It updates the radio icons and
 * the plan info text, then stores the chosen plan in the activity's selectedPlan. Finally it calls
 * highlightPlan with the chosen card first and the other card second.
 */
package app.iap.ui

import com.example.my.project.authenticator.R
import databinding.PremiumBinding
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity

class PremiumPlanToggle(
    private val binding: PremiumBinding,
    private val activity: PremiumActivity,
    private val variant: Int
) : () -> Unit {

    // Variant 0 selects the first plan, any other value the second one.
    override fun invoke() {

        // Both branches set every shared view, so toggling back and forth never leaves both radios
        // on.
        if (variant == 0) {
            binding.firstPlanIcon.setImageResource(R.drawable.ic_radio_on)
            binding.secondPlanIcon.setImageResource(R.drawable.ic_radio_off)
            binding.planInfoText.text = activity.getString(R.string.monthly_plan_info)
            // firstPlan is read at click time rather than at construction, so a plan the activity
            // assigns later is still picked up.
            activity.selectedPlan = activity.firstPlan
            // Icons and text use the binding passed in, while the cards are read through
            // requireBinding() on every call.
            PremiumActivity.highlightPlan(activity, activity.requireBinding().firstPlanCard, activity.requireBinding().secondPlanCard)
        } else {
            binding.firstPlanIcon.setImageResource(R.drawable.ic_radio_off)
            binding.secondPlanIcon.setImageResource(R.drawable.ic_radio_on)
            binding.planInfoText.text = activity.getString(R.string.yearly_plan_info)
            activity.selectedPlan = activity.secondPlan
            PremiumActivity.highlightPlan(activity, activity.requireBinding().secondPlanCard, activity.requireBinding().firstPlanCard)
        }
    }
}
