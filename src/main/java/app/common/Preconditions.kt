/*
 * Throws IllegalStateException or NullPointerException carrying the given message when a check
 * fails; checkNotNull otherwise returns its value unchanged.
 */
package app.common

/** Argument and state checks, message first. */
object Preconditions {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T {
        if (value == null) throw NullPointerException(message)
        return value
    }
}
