package app.surface

import app.camera.SurfaceResult
import app.views.Logger
import androidx.core.util.Consumer
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/** Hands output surfaces to [processor] on [executor] until released; after that each one is closed at once. */
class SurfaceOutput(@JvmField val processor: SurfaceSink, private val executor: Executor) : SurfaceSink {
    @JvmField
    val closed = AtomicBoolean(false)

    /** Completes the future that tells when this output has been closed. */
    @JvmField
    @Volatile
    var closeCompleter: futures.ResultCallback? = null

    /** Runs [task] on the executor; when the executor refuses it, [onRejected] gets the failure. */
    fun submit(task: Runnable, onRejected: Consumer<Throwable>) {
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            Logger.warn("SurfaceProcessor", "Unable to executor task.", e)
            onRejected.accept(e)
        }
    }

    override fun onOutputSurface(result: SurfaceResult) {
        if (closed.get()) {
            result.close()
        } else {
            processor.onOutputSurface(result)
        }
    }

    fun release() {
        if (closed.compareAndSet(false, true)) {
            closeCompleter?.complete(null)
        }
    }
}
