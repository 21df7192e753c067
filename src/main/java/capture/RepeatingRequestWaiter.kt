package capture

import futures.ResultCallback

/** Waits for the repeating camera request to start; [startCompleter] is told when it has. */
class RepeatingRequestWaiter {
    @JvmField
    @Volatile
    var startCompleter: ResultCallback? = null
}
