package app.imaging

import java.util.concurrent.Executor

/**
 * A camera capture session: its work runs on [executor]. The session settings are changed through [pendingConfig]
 * and take effect when [applyPendingConfig] runs.
 */
class CaptureSession(@JvmField val executor: Executor) {
    @JvmField
    @Volatile
    var pendingConfig: Any? = null

    @JvmField
    @Volatile
    var config: Any? = null

    /** Makes the pending settings the session's settings. */
    fun applyPendingConfig() {
        config = pendingConfig
    }
}
