package interpolators

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/** Material's standard easing: fast out, slow in. */
class StandardInterpolator : FastOutSlowInInterpolator()
