package common

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Process-wide flags of the ad and purchase flows, and the precondition checks that the code calls
 * under this name.
 */
object Preconditions2 {
    /** The free-trial plan that the splash IAP experiment picks: "yearly" (default) or "weekly". */
    @JvmField
    @Volatile
    var iapExperiment: String = "yearly"

    /** True from an interstitial's impression until it is dismissed or fails to show. */
    @JvmField
    @Volatile
    var isFullScreenAdShowing: Boolean = false

    @JvmStatic
    fun checkState(message: String, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }

    /** Room's dispatcher for a database's queries, over its query executor (shared with Room's own). */
    @JvmStatic
    fun queryDispatcher(db: RoomDatabase): CoroutineDispatcher =
        db.backingFieldMap.getOrPut("QueryDispatcher") { db.queryExecutor.asCoroutineDispatcher() } as CoroutineDispatcher
}
