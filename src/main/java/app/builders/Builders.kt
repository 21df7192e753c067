package app.builders

import delegates.LazyValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The coroutine and lazy builders, in the form the handlers call them from Java. */
object Builders {
    /** A thread-safe lazy value computed by [initializer] on first read. */
    @JvmStatic
    fun lazy(initializer: () -> Any?): LazyValue<Any?> {
        val delegate = kotlin.lazy(initializer)
        return object : LazyValue<Any?> {
            override val value: Any? get() = delegate.value
            override fun isInitialized(): Boolean = delegate.isInitialized()
        }
    }

    /**
     * launch with the defaults mask of its compiled form: bit 1 drops [context] (no extra
     * context), bit 2 drops [start] (default start). [block] is a suspend lambda with a
     * CoroutineScope receiver.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val startMode = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        @Suppress("UNCHECKED_CAST")
        return scope.launch(ctx, startMode, block as suspend CoroutineScope.() -> Unit)
    }
}
