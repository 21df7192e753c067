package app.signal

import android.os.CancellationSignal

class SignalCanceller(
    private val signal: CancellationSignal,
    private val kind: Int
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so any completion, failed or not, cancels the signal.
     */
    override fun invoke(cause: Throwable?) {
        // Both variants of this callback cancel the same signal
        when (kind) {
            0 -> signal.cancel()
            else -> signal.cancel()
        }
    }
}
