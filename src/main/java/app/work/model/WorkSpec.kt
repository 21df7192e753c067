package app.work.model

/**
 * A unit of work as the constraint controllers see it: its id and the constraints it runs under.
 */
class WorkSpec(
    @JvmField val id: String,
    @JvmField val constraints: WorkConstraints = WorkConstraints()
)

/**
 * Conditions a work spec waits for. [requiredNetworkType] numbers the network types from 1:
 * 1 none, 2 connected, 3 unmetered, 4 not roaming, 5 metered, 6 temporarily unmetered.
 */
class WorkConstraints(
    @JvmField val requiredNetworkType: Int = NETWORK_NOT_REQUIRED,
    @JvmField val requiresCharging: Boolean = false,
    @JvmField val requiresBatteryNotLow: Boolean = false,
    @JvmField val requiresStorageNotLow: Boolean = false
) {
    companion object {
        const val NETWORK_NOT_REQUIRED = 1
        const val NETWORK_CONNECTED = 2
        const val NETWORK_UNMETERED = 3
        const val NETWORK_NOT_ROAMING = 4
        const val NETWORK_METERED = 5
        const val NETWORK_TEMPORARILY_UNMETERED = 6
    }
}
