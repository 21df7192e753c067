package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * The executor of a biometric prompt's callbacks. Kind 0 hands each task to the main thread (run at
 * once when already there), so the callbacks may touch views; other kinds run it on the caller's thread.
 */
class DirectExecutor(private val kind: Int) : Executor {
    private val main = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        if (kind == 0 && Looper.myLooper() != Looper.getMainLooper()) main.post(command) else command.run()
    }
}
