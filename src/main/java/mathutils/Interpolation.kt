package mathutils

/** Linear interpolation helpers. */
object Interpolation {
    /** The value at [fraction] of the way from [start] to [stop]: 0 gives start, 1 gives stop. */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = (1f - fraction) * start + fraction * stop
}
