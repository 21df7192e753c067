package app.auth.coroutines

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Returns the current wall-clock time as a [Duration] since the epoch. */
internal object ClockNowSupplier : Function0<Duration> {
    /** This supplier, as a value. */
    val instance: ClockNowSupplier get() = this

    override fun invoke(): Duration {
        // Wall-clock time can jump backwards if the system clock is changed.
        return System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
    }
}
