package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * View binding of R.layout.activity_how_to_work (HowToWorkScreen builds it after checking each
 * view): the pages, their four indicator cards, back, skip and next, and the ad slot.
 */
class HowToWorkBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adCard: CardView,
    @JvmField val adFrame: FrameLayout,
    @JvmField val backButton: ImageView,
    @JvmField val skipButton: ImageView,
    @JvmField val indicatorLayout: LinearLayoutCompat,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val materialCard1: MaterialCardView,
    @JvmField val materialCard2: MaterialCardView,
    @JvmField val materialCard3: MaterialCardView,
    @JvmField val materialCard4: MaterialCardView,
    @JvmField val nextButton: MaterialButton,
    @JvmField val viewPager: ViewPager2
) {
    fun getRoot(): ConstraintLayout = root

    // The account sheets share this binding class: the edit sheet (code, countdown ring, the two
    // copy buttons) and the rename sheet (name field). They stay null on the how-to screen.
    @JvmField var codeText: View? = null
    @JvmField var progressView: View? = null
    @JvmField var primaryAction: View? = null
    @JvmField var secondaryAction: View? = null
    @JvmField var nameInput: View? = null
}
