package app.work.constraints

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The executors the constraint trackers run on: tracker state changes reach the controllers on
 * [mainThreadExecutor]; slow first reads run on [backgroundExecutor].
 */
open class ConstraintTrackerRequest @JvmOverloads constructor(
    @JvmField val mainThreadExecutor: Executor = MainThreadExecutor(),
    @JvmField val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
) {
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
        }
    }
}
