package app.bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.materialswitch.MaterialSwitch

/**
 * View binding of R.layout.fragment_themes (ThemesFragment builds it after checking each view):
 * the dark and light choices, the follow-the-system switch and the ad slot.
 */
class ThemesBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adCard: CardView,
    @JvmField val adFrame: FrameLayout,
    @JvmField val themeLayout: ConstraintLayout,
    @JvmField val darkImage: ImageView,
    @JvmField val darkRadio: RadioButton,
    @JvmField val darkLabel: TextView,
    @JvmField val backButton: ImageView,
    @JvmField val lightImage: ImageView,
    @JvmField val lightRadio: RadioButton,
    @JvmField val lightLabel: TextView,
    @JvmField val themeDivider: View,
    @JvmField val themeSwitch: MaterialSwitch,
    @JvmField val guideline: Guideline,
    @JvmField val themeTitle: TextView,
    @JvmField val tvSecondTitle: TextView
) {
    /** The follow-the-system switch, as ThemesFragment names it. */
    @JvmField val systemSwitch: MaterialSwitch = themeSwitch

    /** The dark-theme radio button, as DispatchLambda (kind 13) names it. */
    @JvmField val rbDark: RadioButton = darkRadio

    fun getRoot(): ConstraintLayout = root
}
