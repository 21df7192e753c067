package callbacks

/**
 * A tagged listener of a crash-report session: told of a reset and of logged events, and run
 * as a task.
 */
interface ResetListener : Runnable {
    fun onReset()

    fun getTag(): String?

    fun onEvent(j: Long, str: String)
}
