package app.errors

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * State checks and Hilt's fragment flags.
 */
object ErrorUtils {
    /** Throws IllegalStateException with [message] when [condition] is false. */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }

    /**
     * True when Hilt's get-context fix is disabled, so that a detached fragment keeps returning
     * its wrapped context.
     */
    @JvmStatic
    fun requiresContextWrapper(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    /** Same flag as [requiresContextWrapper]. */
    @JvmStatic
    fun isContextFixDisabled(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    /** The device's UI mode service, once the ad SDK's device info has been set up; null before. */
    @JvmField
    var uiModeManager: android.app.UiModeManager? = null

    /** Throws IllegalArgumentException with [message] when [condition] is false. */
    @JvmStatic
    fun check(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }

    /** An internal assertion that failed: always throws, with [format] filled from [args]. */
    @JvmStatic
    fun fail(format: String, vararg args: Any?): Nothing {
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
    }

    /** Fails as [fail] does when [condition] is false. */
    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) fail(format, *args)
    }

    /**
     * Whether reflection may be used on a type under the registered access [filters]: allowed when none is
     * registered, refused otherwise (the app registers none).
     */
    @JvmStatic
    fun applyFilters(filters: List<*>?): Boolean = filters == null || filters.isEmpty()

    /** Same as [isContextFixDisabled]: whether a fragment keeps its context wrapper while detached. */
    @JvmStatic
    fun isParentOwnedContext(context: Context?): Boolean = isContextFixDisabled(context)

    /** Same as [isContextFixDisabled]. */
    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = isContextFixDisabled(context)
}
