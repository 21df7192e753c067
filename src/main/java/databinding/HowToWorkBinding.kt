package databinding

import android.view.View
import android.view.ViewGroup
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
 * view): the pages, their four indicator cards, back, skip and next, and the ad slot; the account's
 * edit sheet (showEditAccountBottomSheet) builds it with its root alone.
 */
class HowToWorkBinding(
    @JvmField val root: ViewGroup,
    @JvmField val adCard: CardView? = null,
    @JvmField val adFrame: FrameLayout? = null,
    @JvmField val backButton: ImageView? = null,
    @JvmField val skipButton: ImageView? = null,
    @JvmField val indicatorLayout: LinearLayoutCompat? = null,
    @JvmField val mainLayout: ConstraintLayout? = null,
    @JvmField val materialCard1: MaterialCardView? = null,
    @JvmField val materialCard2: MaterialCardView? = null,
    @JvmField val materialCard3: MaterialCardView? = null,
    @JvmField val materialCard4: MaterialCardView? = null,
    @JvmField val nextButton: MaterialButton? = null,
    @JvmField val viewPager: ViewPager2? = null
) {
    fun getRoot(): ViewGroup = root

    // The account's edit sheet shares this binding class: its code, countdown ring, the two copy
    // buttons and the name field. They stay null on the how-to screen.
    @JvmField var codeText: View? = null
    @JvmField var progressView: View? = null
    @JvmField var primaryAction: View? = null
    @JvmField var secondaryAction: View? = null
    @JvmField var nameInput: View? = null
}
