/*
 * Only holds the free-trial screen's views, with no inflate or bind of its own: all five views
 * arrive already found, and getRoot returns the ConstraintLayout root.
 */
package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView

/** View binding of R.layout.activity_start_free_trial (FreeTrialCallback type 0 inflates and checks it). */
class FreeTrialBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val backIcon: ImageView,
    @JvmField val tvProductPrice: MaterialTextView,
    @JvmField val titleText: MaterialTextView
) {
    fun getRoot(): ConstraintLayout = root
}
