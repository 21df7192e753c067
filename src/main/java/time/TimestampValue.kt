/*
 * Holds a seconds-plus-nanoseconds timestamp that compares, equates and hashes on both fields.
 */
package time

/** A point in time: seconds since the epoch and nanoseconds within the second. */
class TimestampValue(@JvmField val seconds: Long, @JvmField val nanos: Int) : Comparable<TimestampValue> {
    init {
        // Nanos must lie in 0..999,999,999, otherwise construction throws
        // IllegalArgumentException.
        require(nanos in 0..999_999_999) { "Timestamp nanoseconds out of range: $nanos" }
    }

    /**
     * Seconds decide the order and nanos break ties: (5, 10) sorts before (5, 20) and after (4,
     * 999).
     */
    override fun compareTo(other: TimestampValue): Int =
        if (seconds == other.seconds) nanos.compareTo(other.nanos) else seconds.compareTo(other.seconds)

    override fun equals(other: Any?): Boolean = other is TimestampValue && other.seconds == seconds && other.nanos == nanos

    override fun hashCode(): Int = seconds.hashCode() * 31 + nanos

    override fun toString(): String = "Timestamp(seconds=$seconds, nanoseconds=$nanos)"
}
