package app.analysis

/** The ad sessions being tracked; [instance] is set while tracking runs, null otherwise. */
class AdSessionRegistry {
    /** The tracked sessions, each holding a weak reference to its ad view. */
    @JvmField
    val sessions: MutableCollection<Any> = ArrayList()

    companion object {
        @JvmField
        @Volatile
        var instance: AdSessionRegistry? = null
    }
}
