package status

import app.data.event.Priority

/** What a transport reports about the last send: connection, network, priority, status and limit. */
interface StatusReport {
    fun getConnectionType(): ConnectionType

    /** The byte limit of the next send; -1 for none. */
    fun getLimit(): Long

    fun getNetworkType(): NetworkType

    fun getPriority(): Priority

    fun getStatus(): Status
}

/** The kind of connection a report was made on. */
enum class ConnectionType { UNKNOWN }

/** The kind of network a report was made on. */
enum class NetworkType { UNKNOWN }

/** The outcome a report tells. */
enum class Status { UNKNOWN }
