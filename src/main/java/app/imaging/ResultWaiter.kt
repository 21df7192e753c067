package app.imaging

import futures.ResultCallback

/** Waits for the camera's auto-focus, exposure and white balance to settle; [completer] is told when they have. */
class ResultWaiter {
    @JvmField
    @Volatile
    var completer: ResultCallback? = null
}
