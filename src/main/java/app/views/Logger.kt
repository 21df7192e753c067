package app.views

import android.view.View
import android.view.ViewGroup

/**
 * View lookups of the hand-written view bindings.
 */
object Logger {
    /**
     * Finds the view with [id] among the descendants of [root] (not the root itself), as
     * generated bindings do; null when no child holds it.
     */
    @JvmStatic
    fun findView(id: Int, root: View): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    /** [findView] under the name the adapters call it by: a descendant of [root] with [id], else null. */
    @JvmStatic
    fun findChild(id: Int, root: View): View? = findView(id, root)

    /** Debug line of the camera pipeline, written when debug logging is on for [tag]. */
    @JvmStatic
    fun debug(tag: String, message: String) {
        if (android.util.Log.isLoggable(tag, android.util.Log.DEBUG)) {
            android.util.Log.d(tag, message)
        }
    }

    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.e(tag, message, throwable)
    }

    /** WorkManager-style log tag: "WM-" before [tag], cut to the 23 characters a log tag may have. */
    @JvmStatic
    fun tagWithPrefix(tag: String): String {
        val prefixed = "WM-$tag"
        return if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
    }

    /** This logger, for callers written against an instance. */
    @JvmStatic
    fun get(): Logger = this

    /** Debug line with the throwables given (the first, if any, is logged with it). */
    @JvmStatic
    fun debug(tag: String, message: String, throwables: Array<Throwable>) {
        if (android.util.Log.isLoggable(tag, android.util.Log.DEBUG)) {
            android.util.Log.d(tag, message, throwables.firstOrNull())
        }
    }

    /** [findView] typed for the caller, with the arguments in the library's order. */
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return findView(id, root) as T?
    }

    /** The vault row of a [password] as the screens edit it (every field carried over). */
    @JvmStatic
    fun toEntity(password: com.example.my.project.authenticator.otp.domain.model.Password) =
        com.example.my.project.authenticator.otp.domain.entities.PasswordEntity(
            password.id, password.name, password.url, password.emailOrUsername, password.password,
            password.notes, password.profileImagePath, password.lastModified,
        )

    /** The child of [root] with [id] (descendants only), or null; the id-first form of the lookup. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = findView(id, root)

    /** Records an event named [name], with an optional [value] (logged: the app has no analytics backend). */
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, value: String? = null) {
        android.util.Log.d("Events", if (value == null) name else "$name: $value")
    }
}
