package app.bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of the onboarding animation layouts (fragment_animation, fragment_intro_animation,
 * fragment_welcome_animation): the root and its Lottie view. [kind] tells which layout it binds.
 */
class AnimationBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val animationView: View,
    @JvmField val kind: Int,
)
