package trackers

import android.content.Context
import app.constraints.trackers.BatteryChargingTracker
import app.constraints.trackers.BatteryNotLowTracker
import app.constraints.trackers.NetworkStateTracker
import app.constraints.trackers.StorageNotLowTracker
import app.work.constraints.ConstraintTrackerRequest

/**
 * A holder of four values, read under the names of its users: the views of a category card
 * (root, title, card, icon), and the app-wide constraint trackers built by [getInstance]
 * (charging, battery not low, network, storage not low).
 */
class TrackerRegistry(first: Any?, second: Any?, third: Any?, fourth: Any?) {
    @JvmField val root: Any? = first
    @JvmField val title: Any? = second
    @JvmField val card: Any? = third
    @JvmField val icon: Any? = fourth

    @JvmField val target: Any? = first

    @JvmField val batteryChargingTracker: Any? = first
    @JvmField val batteryNotLowTracker: Any? = second
    @JvmField val networkStateTracker: Any? = third
    @JvmField val networkTracker: Any? = third
    @JvmField val storageNotLowTracker: Any? = fourth

    companion object {
        private var instance: TrackerRegistry? = null

        /** The one set of constraint trackers of the process, built on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, request: ConstraintTrackerRequest): TrackerRegistry {
            instance?.let { return it }
            val appContext = context.applicationContext
            return TrackerRegistry(
                BatteryChargingTracker(appContext, request),
                BatteryNotLowTracker(appContext, request),
                NetworkStateTracker(appContext, request),
                StorageNotLowTracker(appContext, request)
            ).also { instance = it }
        }
    }
}
