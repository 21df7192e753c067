/*
 * Follows battery charging, battery level and storage level through system broadcasts. Each
 * tracker registers its receiver with the subclass's filter on startTracking and unregisters it on
 * stopTracking. Every intent it receives goes to onBroadcastReceive, which maps known actions to
 * setState and ignores others. The starting state comes from the sticky broadcast of the same
 * kind, read by registering no receiver.
 */
package app.constraints.trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import app.views.Logger
import app.work.constraints.ConstraintTrackerRequest

/** A tracker whose condition changes arrive as system broadcasts. */
abstract class BroadcastReceiverTracker(context: Context, request: ConstraintTrackerRequest) :
    ConstraintTracker(context, request) {
    /**
     * Created once per tracker, so the object registered in startTracking is the same one
     * stopTracking unregisters.
     */
    private val receiver = TrackerReceiver(this)

    abstract val intentFilter: IntentFilter

    abstract fun onBroadcastReceive(intent: Intent)

    override fun startTracking() {
        Logger.debug(TAG, "${javaClass.simpleName}: registering receiver")
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 registration takes an export flag; exported lets the system's broadcasts
            // reach the receiver.
            appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, intentFilter)
        }
    }

    override fun stopTracking() {
        Logger.debug(TAG, "${javaClass.simpleName}: unregistering receiver")
        // Must pair with an earlier startTracking: unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        appContext.unregisterReceiver(receiver)
    }

    /** The last sticky battery broadcast, or null when there is none. */
    protected fun stickyBatteryIntent(): Intent? =
        appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
}

/** Hands the broadcasts it receives to its tracker. */
class TrackerReceiver(private val tracker: BroadcastReceiverTracker) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is dropped rather than passed to the tracker.
        if (intent != null) tracker.onBroadcastReceive(intent)
    }
}

/** Whether the device is charging (state: Boolean). */
class BatteryChargingTracker(context: Context, request: ConstraintTrackerRequest) :
    BroadcastReceiverTracker(context, request) {
    override val intentFilter: IntentFilter
        get() = IntentFilter().apply {
            addAction(BatteryManager.ACTION_CHARGING)
            addAction(BatteryManager.ACTION_DISCHARGING)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }

    override fun computeInitialState(): Any? {
        // No sticky battery broadcast yet counts as not charging. A full battery also counts as
        // charging, so a phone left on the charger at 100 % reads true.
        val intent = stickyBatteryIntent() ?: return false
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    override fun onBroadcastReceive(intent: Intent) {
        when (intent.action) {
            // Actions not listed here are ignored, and a repeated action changes nothing because
            // setState drops a state equal to the current one.
            BatteryManager.ACTION_CHARGING, Intent.ACTION_POWER_CONNECTED -> setState(true)
            BatteryManager.ACTION_DISCHARGING, Intent.ACTION_POWER_DISCONNECTED -> setState(false)
        }
    }
}

/** Whether the battery is not low, above 15 % or of unknown status (state: Boolean). */
class BatteryNotLowTracker(context: Context, request: ConstraintTrackerRequest) :
    BroadcastReceiverTracker(context, request) {
    override val intentFilter: IntentFilter
        get() = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_OKAY)
            addAction(Intent.ACTION_BATTERY_LOW)
        }

    override fun computeInitialState(): Any? {
        val intent = stickyBatteryIntent() ?: return false
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Level over scale gives the charge fraction: level 20 of scale 100 is 0.2, above 0.15, so
        // true; level 15 gives exactly 0.15, which is not above, so false unless the status is
        // unknown.
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level.toFloat() / scale > BATTERY_LOW_THRESHOLD
    }

    override fun onBroadcastReceive(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BATTERY_OKAY -> setState(true)
            Intent.ACTION_BATTERY_LOW -> setState(false)
        }
    }

    companion object {
        /**
         * Fraction of full charge at or below which the battery counts as low when tracking
         * starts.
         */
        const val BATTERY_LOW_THRESHOLD = 0.15f
    }
}

/** Whether the device storage is not low (state: Boolean). */
@Suppress("DEPRECATION")
class StorageNotLowTracker(context: Context, request: ConstraintTrackerRequest) :
    BroadcastReceiverTracker(context, request) {
    override val intentFilter: IntentFilter
        get() = IntentFilter().apply {
            addAction(Intent.ACTION_DEVICE_STORAGE_OK)
            addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
        }

    override fun computeInitialState(): Any? {
        // Registering a null receiver only returns the last sticky storage broadcast. With none,
        // storage is taken as not low; otherwise it is low only when that broadcast was the low
        // one.
        val intent = appContext.registerReceiver(null, intentFilter) ?: return true
        return intent.action != Intent.ACTION_DEVICE_STORAGE_LOW
    }

    override fun onBroadcastReceive(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_DEVICE_STORAGE_OK -> setState(true)
            Intent.ACTION_DEVICE_STORAGE_LOW -> setState(false)
        }
    }
}
