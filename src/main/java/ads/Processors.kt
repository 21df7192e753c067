package ads

/** Process-wide ad state: whether a full-screen ad is on screen now (set on show or impression, cleared on dismiss or failure). */
object Processors {
    @JvmField
    @Volatile
    var processIsAdShowing: Boolean = false
}
