/*
 * Every method prefixes the tag and checks Log.isLoggable before writing, so no formatting is done
 * when that level is off.
 */
package logging

import android.util.Log

/** Log lines of the event transport, under "TransportRuntime.<tag>". */
object LogUtil {
    /**
     * Before API 24, isLoggable throws on tags over 23 characters, which leaves six for the
     * suffix.
     */
    @JvmStatic
    fun tag(tag: String): String = "TransportRuntime.$tag"

    @JvmStatic
    fun logMessage(tag: String, message: String) {
        val full = tag(tag)
        if (Log.isLoggable(full, Log.DEBUG)) Log.d(full, message)
    }

    @JvmStatic
    fun logFormatted(tag: String, format: String, arg: Any?) {
        val full = tag(tag)
        if (Log.isLoggable(full, Log.DEBUG)) Log.d(full, String.format(format, arg))
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        val full = tag(tag)
        if (Log.isLoggable(full, Log.ERROR)) Log.e(full, message, throwable)
    }
}
