/*
 * Decides whether a piece of background work is held back by any of seven constraint controllers,
 * and keeps the set of work each controller watches up to date. replaceTrackedWork hands a new
 * collection of work specs to every controller, areAllConstraintsMet asks them about one work id,
 * and clearTrackedWork empties them and removes them as listeners. All three take the same lock,
 * so a check never sees the controllers partly reloaded.
 */
package app.work.tracking;

import android.content.Context;

import app.views.Logger;

import app.constraints.ConstraintController;
import app.constraints.MeteredNetworkController;
import app.constraints.NotRoamingNetworkController;
import app.constraints.TrackerConstraintController;
import app.constraints.WorkConstraintsCallback;
import app.work.constraints.ConstraintTrackerRequest;
import app.constraints.trackers.NetworkStateTracker;
import trackers.TrackerRegistry;

import java.util.ArrayList;
import java.util.Collection;

public final class WorkConstraintsTracker implements WorkConstraintsCallback
{
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintsCallback callback;
    public final ConstraintController[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, ConstraintTrackerRequest request, ConstraintsCallback callback)
    {
        // Only the application context is passed on, so the controllers never hold the caller's
        // own context.
        context = context.getApplicationContext();
        this.callback = callback;
        // The array order is the order areAllConstraintsMet checks, so the first matching controller
        // is the one named in the log.
        constraintControllers = new ConstraintController[] {
                new TrackerConstraintController(context, request, 0),
                new TrackerConstraintController(context, request, 1),
                new TrackerConstraintController(context, request, 4),
                new TrackerConstraintController(context, request, 2), 
                new TrackerConstraintController(context, request, 3),
                new NotRoamingNetworkController((NetworkStateTracker) TrackerRegistry.getInstance(context, request).networkTracker),
                new MeteredNetworkController((NetworkStateTracker) TrackerRegistry.getInstance(context, request).networkTracker) 
        };
        lock = new Object();
    }

    // false as soon as a controller with a known state reports this work as constrained
    public final boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                // A controller with a null state is skipped, so it cannot hold work back.
                Object state = controller.state;
                if (state != null && controller.isConstraintMet(state) && controller.workSpecIds.contains(workSpecId))
                {
                    Logger.get().debug(TAG, "Work " + workSpecId + " constrained by " + controller.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        }
    }

    public final void replaceTrackedWork(Collection workSpecs)
    {
        synchronized (lock) {
            // First pass: each attached controller is detached and notified with a null callback
            // before any controller receives the new work.
            ConstraintController[] controllers = constraintControllers;
            for (ConstraintController controller : controllers) {
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.notifyCallback(null, controller.state);
                }
            }
            controllers = constraintControllers;
            for (ConstraintController controller : controllers) {
                // Second pass: every controller receives the same collection.
                controller.processWorkSpecs(workSpecs);
            }
            controllers = constraintControllers;
            for (ConstraintController controller : controllers) {
                // Third pass: each controller is attached to this tracker again and notified with
                // its current state, and a controller that is already attached is not notified a
                // second time.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.notifyCallback(this, controller.state);
                }
            }
        }
    }

    public final void clearTrackedWork()
    {
        synchronized (lock) {
            ConstraintController[] controllers = constraintControllers;
            for (ConstraintController controller : controllers) {
                ArrayList workSpecIds = controller.workSpecIds;
                // Controllers with no work are skipped, so removeListener is only called for a
                // controller that had work to drop.
                if (!workSpecIds.isEmpty()) {
                    workSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
