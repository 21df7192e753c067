package com.example.my.project.authenticator.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * View binding of fragment_lottie: the root and its Lottie loader ([kind] is always 0 and not
 * read).
 */
class FragmentLottieBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val lottieLoader: LottieAnimationView,
    @JvmField val kind: Int,
)
