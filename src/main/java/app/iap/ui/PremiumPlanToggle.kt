package app.iap.ui

import databinding.PremiumBinding
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity

/**
 * Click handler for the two plan cards. Each run swaps both icons, the info text and selectedPlan
 * together, so exactly one plan shows as chosen.
 */
class PremiumPlanToggle(
    private val binding: PremiumBinding,
    private val activity: PremiumActivity,
    private val variant: Int
) : () -> Unit {

    // Variant 0 selects the first plan, any other value the second one.
    override fun invoke() {

        if (variant == 0) {
            binding.firstPlanIcon.setImageResource(2131231130)
            binding.secondPlanIcon.setImageResource(2131231129)
            binding.planInfoText.text = activity.getString(2132017592)
            activity.selectedPlan = activity.firstPlan
            // highlightPlan takes the chosen card first and the other second; the else branch
            // reverses them.
            PremiumActivity.highlightPlan(activity, activity.requireBinding().firstPlanCard, activity.requireBinding().secondPlanCard)
        } else {
            binding.firstPlanIcon.setImageResource(2131231129)
            binding.secondPlanIcon.setImageResource(2131231130)
            binding.planInfoText.text = activity.getString(2132017691)
            activity.selectedPlan = activity.secondPlan
            PremiumActivity.highlightPlan(activity, activity.requireBinding().secondPlanCard, activity.requireBinding().firstPlanCard)
        }
    }
}
