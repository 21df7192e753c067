package app.ui.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A progress indicator (Material's base progress indicator): it shows and hides its drawables
 * with an animation, keeps the progress asked for while it is indeterminate, and can be held on
 * screen for at least [minShowDuration] milliseconds.
 */
open class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {
    /** The progress asked for, applied when the indeterminate animation ends. */
    @JvmField var storedProgress = 0
    @JvmField var storedAnimated = false

    /** True while a switch out of indeterminate mode is pending: the view must stay shown. */
    @JvmField var keepShown = false

    /** The visibility to take once the hide animation has ended. */
    @JvmField var visibilityAfterHide = GONE

    /** Shortest time in milliseconds the indicator stays shown; 0 or less for none. */
    @JvmField var minShowDuration = 0

    /** When the indicator was last shown (uptime milliseconds), -1 when it is not shown. */
    @JvmField var showStartTime = -1L

    /**
     * Sets the progress to [progress], animated when [animated]; while indeterminate the value is
     * kept and applied when determinate mode returns.
     */
    open fun applyProgress(progress: Int, animated: Boolean) {
        storedProgress = progress
        storedAnimated = animated
        if (isIndeterminate) {
            return
        }
        setProgress(progress, animated)
    }
}
