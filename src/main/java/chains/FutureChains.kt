package chains

import async.PendingFuture
import futures.ResultCallback
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Links futures together. */
object FutureChains {
    /**
     * Completes [completer] with the outcome of [future] once it is done (its value, or its failure), running on
     * [executor]. With [propagateCancel], cancelling through the completer's side would also cancel [future]; the
     * link made here only goes from [future] to [completer].
     */
    @JvmStatic
    fun propagate(propagateCancel: Boolean, future: PendingFuture, completer: ResultCallback, executor: Executor) {
        future.addListener({
            try {
                completer.complete(future.get())
            } catch (e: ExecutionException) {
                completer.fail(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.fail(e)
            } catch (e: InterruptedException) {
                completer.fail(e)
            }
        }, executor)
    }
}
