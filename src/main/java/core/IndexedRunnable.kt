package core

import app.imaging.CaptureSession
import futures.ResultCallback

/** Kind 2: applies the pending settings of [target] (a CaptureSession), then completes [callback]. */
class IndexedRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val callback: ResultCallback) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                (target as CaptureSession).applyPendingConfig()
                callback.complete(null)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
