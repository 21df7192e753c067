package app.predictiveback

import android.window.OnBackInvokedCallback

/**
 * Registers a back callback that also follows the gesture's progress (API 34 and later): the
 * registered callback passes start, progress and cancel on to the [BackCallback] while it is
 * registered, and the commit always.
 */
open class AnimatedBackHandler : PredictiveBackHandler() {
    override fun createCallback(backCallback: BackCallback): OnBackInvokedCallback =
        BackAnimationCallbackAdapter(this, backCallback)
}
