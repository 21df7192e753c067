/*
 * Static entry points that pass each call straight to ErrorUtils and return its result unchanged.
 */
package checks

import android.content.Context
import app.errors.ErrorUtils

/** Hilt's fragment checks, as ErrorUtils holds them. */
object HiltChecks {
    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = ErrorUtils.isGetContextFixDisabled(context)

    @JvmStatic
    fun checkState(condition: Boolean, message: String) = ErrorUtils.checkState(condition, message)
}
