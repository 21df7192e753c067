/*
 * Runs one queued store message as a coroutine state machine. invoke builds a fresh instance
 * through create, which stores the message in state, then starts invokeSuspend with a success
 * result. On the first pass label is 0 and the message is dispatched. label is set to 1 for a read
 * or 2 for an update before the suspending call, so a later resume skips the dispatch and only
 * rethrows any failure. A COROUTINE_SUSPENDED result from the store is passed straight back to the
 * caller.
 */
package datastore.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Handles one queued message: a read ([StoreRead]) or an update ([StoreUpdate]). */
class ReadStateContinuation(
    @JvmField val store: SingleProcessStore,
    completion: Continuation<Any?>?
) : SuspendMessageLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the first run, 1 while a read is pending and 2 while an update is pending.
     */
    @JvmField
    var label = 0

    @JvmField
    var state: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = ReadStateContinuation(store, completion as Continuation<Any?>)
        continuation.state = value
        return continuation
    }

    override fun invoke(msg: Any?, completion: Any?): Any? =
        (create(msg as StoreMessage, completion as Continuation<*>) as ReadStateContinuation)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val s = state as StoreMessage
                if (s is StoreRead) {
                    label = 1
                    val current = store.state.value as StoreState
                    val outcome: Any? = when {
                        // Data already loaded needs no read, and a final state rejects the read
                        // with IllegalStateException.
                        current is StoreData -> Unit
                        // Reads again only when the current state is the same StoreReadException instance this
                        // message carries; otherwise the state is left as is.
                        current is StoreReadException -> if (current === s.lastState) store.readAndInitOrPropagateFailure(this) else Unit
                        current == StoreUninitialized.INSTANCE -> store.readAndInitOrPropagateFailure(this)
                        current is StoreFinal -> throw IllegalStateException(
                            "Can't read in final state."
                        )
                        else -> Unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                } else if (s is StoreUpdate) {
                    label = 2
                    if (SingleProcessStore.runUpdate(store, s, this) === suspended) {
                        return suspended
                    }
                }
            }
            // On resume, getOrThrow rethrows a failure from the read or update, and success ends
            // the message with Unit.
            1, 2 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
