package datastore.internal

import datastore.internal.SingleProcessStore as M_2
import datastore.internal.StoreState as N_2
import datastore.internal.StoreUninitialized as O_2
import datastore.internal.StoreData as c_2
import datastore.internal.StoreFinal as j_2
import datastore.internal.StoreReadException as k_2
import datastore.internal.StoreRead as o_2
import datastore.internal.StoreUpdate as p_2
import datastore.internal.StoreMessage as q_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Handles one queued message: a read ([o_2]) or an update ([p_2]). */
class ReadStateContinuation(
    @JvmField val store: M_2,
    completion: Continuation<Any?>?
) : SuspendMessageLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label = 0

    @JvmField
    var state: Any? = null

    /**
     * Each run gets a fresh continuation holding the message in state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = ReadStateContinuation(store, completion as Continuation<Any?>)
        continuation.state = value
        return continuation
    }

    override fun invoke(msg: Any?, completion: Any?): Any? =
        (create(msg as q_2, completion as Continuation<*>) as ReadStateContinuation)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Label 0 is the first run, 1 a pending read, 2 a pending update; a resumed failure is
        // rethrown.
        when (label) {
            0 -> {
                result.getOrThrow()
                val s = state as q_2
                if (s is o_2) {
                    // Set before calling so a later resume lands in the read branch.
                    label = 1
                    val current = store.g.value as N_2
                    val outcome: Any? = when {
                        current is c_2 -> Unit
                        // Reads again only when the current state is the same k_2 instance this
                        // message carries; otherwise the state is left as is.
                        current is k_2 -> if (current === s.a) store.f(this) else Unit
                        current == O_2.a -> store.f(this)
                        // Once the final state is reached, any read fails.
                        current is j_2 -> throw IllegalStateException(
                            "Can't read in final state."
                        )
                        else -> Unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                } else if (s is p_2) {
                    label = 2
                    if (M_2.b(store, s, this) === suspended) {
                        return suspended
                    }
                }
            }
            1, 2 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
