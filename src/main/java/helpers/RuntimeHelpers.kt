package helpers

import delegates.LazyValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Kotlin's runtime helpers as Java callers reach them: lazy values and coroutine launch. */
object RuntimeHelpers {
    /** A synchronized lazy value of [initializer] (Kotlin's lazy). */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): LazyValue<T> {
        val delegate = kotlin.lazy(initializer)
        return object : LazyValue<T>, Lazy<T> by delegate {}
    }

    /**
     * Kotlin's launch with its defaults: the bits of [mask] say which arguments are left out (1:
     * [context], 2: [start], as Kotlin's compiled default calls pass them); [start] is a
     * CoroutineStart ordinal.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        @Suppress("UNCHECKED_CAST")
        val suspendBlock = block as suspend CoroutineScope.() -> Unit
        return scope.launch(ctx, st, suspendBlock)
    }
}
