/*
 * Converts milliseconds to whole units by integer division, so 90_000 ms as MINUTES gives 1.
 */
package duration

enum class TimeUnit(val millis: Long) { MILLISECONDS(1), SECONDS(1000), MINUTES(60_000), HOURS(3_600_000) }

/** Durations held as milliseconds. */
object Durations {
    @JvmStatic fun toLong(millis: Long, unit: TimeUnit): Long = millis / unit.millis
}
