package app.util

/** Small helpers for building strings and hash codes. */
object HashUtil {
    /** Appends [first] then [second] to [builder] and returns the whole text. */
    @JvmStatic
    fun concat(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /** One step of a 31-based hash: ([accumulated] + the hash of [value]) times [multiplier]. */
    @JvmStatic
    fun combine(value: Any?, accumulated: Int, multiplier: Int): Int =
        (accumulated + (value?.hashCode() ?: 0)) * multiplier
}
