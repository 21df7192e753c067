package clock

/** A clock, in milliseconds. */
fun interface TimeSource {
    fun getTime(): Long
}
