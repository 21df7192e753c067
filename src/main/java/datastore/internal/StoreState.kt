package datastore.internal

/** What a [SingleProcessStore] holds: not read yet, data, a failed read, or closed for good. */
abstract class StoreState

/** Nothing has been read yet. */
class StoreUninitialized private constructor() : StoreState() {
    companion object {
        @JvmField
        val INSTANCE = StoreUninitialized()
    }
}

/** The current value and the hash it had when it was read or written. */
class StoreData(@JvmField val value: Any?, @JvmField val hashCode: Int) : StoreState() {
    /** A value changed in place after it was handed out makes every later write fail. */
    fun checkHashCode() {
        check(value.hashCode() == hashCode) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
    }
}

/** The last read failed; the next read or update tries again. */
class StoreReadException(@JvmField val readException: Throwable) : StoreState()

/** The store's scope ended: every read and update fails with [finalException]. */
class StoreFinal(@JvmField val finalException: Throwable) : StoreState()

/** A message queued to the store's single consumer. */
abstract class StoreMessage {
    abstract val lastState: StoreState?
}

/** A read, sent with the state the reader last saw. */
class StoreRead(override val lastState: StoreState?) : StoreMessage()

/**
 * An update: [transform] turns the current value into the new one (run in [callerContext]); [ack]
 * completes with the new value or the failure.
 */
class StoreUpdate(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: kotlinx.coroutines.CompletableDeferred<Any?>,
    override val lastState: StoreState?,
    @JvmField val callerContext: kotlin.coroutines.CoroutineContext
) : StoreMessage()
