/*
 * Runs a timeout action after a delay, on the context's dispatcher when it implements Delay,
 * otherwise on one shared timer thread; the returned handle cancels the pending action.
 */
package app.select

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** Schedules a timeout action on the context's dispatcher when it can delay, else on a timer thread. */
internal object TimeoutScheduler {
    private val timer: ScheduledExecutorService by lazy {
        // Daemon thread, so a pending timeout never keeps the JVM alive; it is built only on first
        // fallback use.
        Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "select-timeout").apply { isDaemon = true } }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun invokeOnTimeout(context: CoroutineContext, timeMillis: Long, block: Runnable): DisposableHandle {
        val delay = context[ContinuationInterceptor] as? Delay
        if (delay != null) return delay.invokeOnTimeout(timeMillis, block, context)
        val future = timer.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        // With false, an action already running is not interrupted.
        return DisposableHandle { future.cancel(false) }
    }
}
