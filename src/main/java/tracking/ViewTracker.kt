package tracking

import session.ViewRef

/** The ad sessions being tracked; [instance] is set while tracking runs, null otherwise. */
class ViewTracker {
    @JvmField
    val sessions: MutableCollection<ViewRef> = ArrayList()

    companion object {
        @JvmField
        @Volatile
        var instance: ViewTracker? = null
    }
}
