package datastore

/** Hands each item of [items] to the run and keeps the clean-up actions that it registers. */
class CollectorGroup(
    @JvmField val items: List<*>,
    @JvmField val cleanUps: MutableList<suspend () -> Unit>,
    @JvmField val completion: Any?,
)

class StreamException(message: String? = null) : Exception(message)

interface StreamHandler {
    fun fail(exception: StreamException): Any?
}

interface SuspendRunner {
    suspend fun update(group: CollectorGroup)
}
