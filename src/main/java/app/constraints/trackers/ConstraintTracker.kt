package app.constraints.trackers

import android.content.Context
import app.constraints.ConstraintController
import app.views.Logger
import app.work.constraints.ConstraintTrackerRequest

/**
 * Follows one device condition (charging, battery, storage, network) for the controllers
 * registered in [controllers]: the first controller starts the tracking, the last one to leave
 * stops it, and every change of [state] is handed to each controller on the main thread.
 */
abstract class ConstraintTracker(context: Context, @JvmField val request: ConstraintTrackerRequest) {
    @JvmField val appContext: Context = context.applicationContext
    @JvmField val lock = Any()
    @JvmField val controllers = LinkedHashSet<ConstraintController>()
    @JvmField var state: Any? = null

    /** The condition as it is now, read when tracking starts. */
    abstract fun computeInitialState(): Any?

    abstract fun startTracking()

    abstract fun stopTracking()

    /** Unregisters [controller]; tracking stops when no controller is left. */
    fun removeController(controller: ConstraintController) {
        synchronized(lock) {
            if (controllers.remove(controller) && controllers.isEmpty()) {
                stopTracking()
            }
        }
    }

    /** Same as [removeController]. */
    fun removeListener(controller: ConstraintController) = removeController(controller)

    /** Records a new [newState] and hands it to every registered controller. */
    fun setState(newState: Any?) {
        synchronized(lock) {
            if (state == newState) return
            state = newState
            val current = controllers.toList()
            request.mainThreadExecutor.execute {
                for (controller in current) {
                    controller.state = newState
                    controller.notifyCallback(controller.callback, newState)
                }
            }
        }
    }

    companion object {
        @JvmField val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
    }
}
