/*
 * Throws IllegalStateException carrying the message whenever the condition is false.
 */
package base

/** State checks. */
object Checks {
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }
}
