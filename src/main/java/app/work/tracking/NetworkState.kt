package app.work.tracking

/** The state of the active network, as the network constraint controllers read it. */
data class NetworkState(
    @JvmField val connected: Boolean,
    @JvmField val validated: Boolean,
    @JvmField val metered: Boolean,
    @JvmField val notRoaming: Boolean
)
