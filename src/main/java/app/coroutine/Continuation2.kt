package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation: it is the runtime's own [Continuation], so a
 * Continuation2 can be handed to any suspend function or coroutine builder. [of] turns a
 * continuation from the runtime into one, delegating to it.
 */
interface Continuation2 : Continuation<Any?> {
    companion object {
        @JvmStatic
        fun of(continuation: Continuation<*>): Continuation2 {
            if (continuation is Continuation2) return continuation
            @Suppress("UNCHECKED_CAST")
            return Delegate(continuation as Continuation<Any?>)
        }
    }

    private class Delegate(val target: Continuation<Any?>) : Continuation2 {
        override val context: CoroutineContext get() = target.context
        override fun resumeWith(result: Result<Any?>) = target.resumeWith(result)
        override fun toString() = target.toString()
    }
}
