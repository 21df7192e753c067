package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of R.layout.activity_premium (PremiumCallback type 0 inflates and checks it). The plan
 * toggle names the monthly card and icon the first plan and the yearly ones the second.
 */
class PremiumBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val backIcon: ImageView,
    @JvmField val monthlyIcon: ImageView,
    @JvmField val monthlyCard: MaterialCardView,
    @JvmField val tvMonthlyPrice: MaterialTextView,
    @JvmField val tvYearlyPrice: MaterialTextView,
    @JvmField val subtitleText: MaterialTextView,
    @JvmField val titleText: MaterialTextView,
    @JvmField val yearlyIcon: ImageView,
    @JvmField val yearlyCard: MaterialCardView
) {
    @JvmField val firstPlanIcon: ImageView = monthlyIcon
    @JvmField val secondPlanIcon: ImageView = yearlyIcon
    @JvmField val firstPlanCard: MaterialCardView = monthlyCard
    @JvmField val secondPlanCard: MaterialCardView = yearlyCard

    /** The plan's info line (id tvPlanInfo, 0x7f0a049f in res/values/public.xml). */
    @JvmField val planInfoText: TextView =
        requireNotNull(root.findViewById<TextView>(TV_PLAN_INFO)) { "Missing required view with ID: tvPlanInfo" }

    fun getRoot(): ConstraintLayout = root

    companion object {
        const val TV_PLAN_INFO = 2131362975
    }
}
