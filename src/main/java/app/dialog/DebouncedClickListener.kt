package app.dialog

import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val minIntervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    /** A listener with its own click time: taps closer than [minIntervalMillis] to the last accepted one are dropped. */
    constructor(minIntervalMillis: Long, action: (View) -> Unit) : this(Ref.LongRef(), minIntervalMillis, action)

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // The Ref may be shared, so listeners holding it debounce together; exactly
        // minIntervalMillis apart is dropped.
        if (currentTime - lastClickTime.element > minIntervalMillis) {
            lastClickTime.element = currentTime
            action(view!!)
        }
    }
}
