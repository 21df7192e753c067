package app.launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineLauncher {
    /**
     * kotlinx `launch` as the code calls it: [block] is a suspend block of the scope, compiled as a
     * function of (scope, continuation); bit 1 of [defaults] takes the default context, bit 2 the
     * default start, else [start] is the ordinal of a [CoroutineStart].
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Function2<*, *, *>, defaults: Int): Job {
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val how = if (defaults and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<CoroutineScope, Continuation<Unit>, Any?>
        return scope.launch(ctx, how) {
            val receiver = this
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> body.invoke(receiver, continuation) }
        }
    }
}
