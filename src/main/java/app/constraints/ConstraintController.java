/*
 * Tracks which work specs depend on one constraint and reports their status to a
 * WorkConstraintsTracker whenever the shared ConstraintTracker state is applied. processWorkSpecs
 * rebuilds the list of matching IDs using the subclass's matchesWorkSpec, registers or removes
 * this controller with the tracker, and then calls notifyCallback. notifyCallback passes the
 * current state to the subclass's isConstraintMet. A false answer leads to a filtered "met"
 * report, while a true answer or a null state reports every ID as not met. Subclasses supply only
 * those two checks.
 */
package app.constraints;

import app.constraints.trackers.ConstraintTracker;
import app.work.model.WorkSpec;
import app.work.tracking.ConstraintsCallback;
import app.work.tracking.WorkConstraintsTracker;

import app.views.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintController {
    /**
     * Set from outside. notifyCallback casts it to WorkConstraintsTracker, so any other
     * implementation throws ClassCastException once there are IDs to report.
     */
    public WorkConstraintsCallback callback;
    public final ConstraintTracker tracker;
    /**
     * IDs of the matching work specs, rebuilt on each processWorkSpecs call. The list itself is
     * passed to onConstraintsNotMet.
     */
    public final ArrayList workSpecIds;
    /**
     * Last tracker state, copied in when the controller registers. It stays null until then, and
     * notifyCallback treats null as not met.
     */
    public Object state;

    public ConstraintController(ConstraintTracker tracker) {
        this.workSpecIds = new ArrayList();
        this.tracker = tracker;
    }

    public abstract boolean isConstraintMet(Object state);

    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    public final void notifyCallback(WorkConstraintsCallback callback, Object state) {
        // There is nothing to report without IDs or a callback. This also turns the final call in
        // processWorkSpecs into a no-op after the controller has been removed.
        if (this.workSpecIds.isEmpty() || callback == null) {
            return;
        }
        // Example: with a connected, unmetered NetworkState, MeteredNetworkController answers
        // !true || !false = true. The branch is skipped, and every ID goes to onConstraintsNotMet.
        if (state != null && !isConstraintMet(state)) {
            ArrayList arrayList = this.workSpecIds;
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) callback;
            // The filter and the callback both run under the tracker's lock, so the
            // areAllConstraintsMet checks and the report form one step.
            synchronized (workConstraintsTracker.lock) {
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // An ID is reported only when every other controller on the tracker agrees as
                    // well, so the list handed to onConstraintsMet may be empty.
                    if (workConstraintsTracker.areAllConstraintsMet(str)) {
                        Logger.get().debug(WorkConstraintsTracker.TAG, "Constraints met for " + str);
                        arrayList2.add(str);
                    }
                }
                ConstraintsCallback constraintsCallback = workConstraintsTracker.callback;
                if (constraintsCallback != null) {
                    constraintsCallback.onConstraintsMet(arrayList2);
                }
            }
            return;
        }
        ArrayList arrayList3 = this.workSpecIds;
        WorkConstraintsTracker workConstraintsTracker2 = (WorkConstraintsTracker) callback;
        synchronized (workConstraintsTracker2.lock) {
            ConstraintsCallback constraintsCallback2 = workConstraintsTracker2.callback;
            if (constraintsCallback2 != null) {
                constraintsCallback2.onConstraintsNotMet(arrayList3);
            }
        }
    }

    public final void processWorkSpecs(Collection collection) {
        // Clearing first means a spec that no longer matches drops out of the list.
        this.workSpecIds.clear();
        ArrayList arrayList = this.workSpecIds;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            WorkSpec workSpec = (WorkSpec) it.next();
            if (matchesWorkSpec(workSpec)) {
                arrayList.add(workSpec.id);
            }
        }
        if (arrayList.isEmpty()) {
            // With no matching specs, the controller detaches from the tracker.
            this.tracker.removeController(this);
        } else {
            ConstraintTracker constraintTracker2 = this.tracker;
            synchronized (constraintTracker2.lock) {
                // add returns false for a controller that is already registered, so re-running
                // with new specs skips registration and the notify inside this block.
                if (constraintTracker2.controllers.add(this)) {
                    // the first registered controller starts the tracker
                    if (constraintTracker2.controllers.size() == 1) {
                        constraintTracker2.state = constraintTracker2.computeInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", constraintTracker2.getClass().getSimpleName(), constraintTracker2.state));
                        constraintTracker2.startTracking();
                    }
                    // Copying the tracker's current state lets a controller that registers late
                    // report at once instead of waiting for the next change.
                    Object obj = constraintTracker2.state;
                    this.state = obj;
                    notifyCallback(this.callback, obj);
                }
            }
        }
        // This runs in every case, so a newly registered controller reports twice: once under the
        // tracker lock and once here.
        notifyCallback(this.callback, this.state);
    }
}
