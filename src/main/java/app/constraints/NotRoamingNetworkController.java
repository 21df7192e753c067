/*
 * Holds back work that requires network type 4. isConstraintMet returns true while the device is
 * disconnected or notRoaming is unset, and false only when the device is connected with notRoaming
 * set.
 */
package app.constraints;

import app.views.Logger;

import app.constraints.trackers.ConstraintTracker;
import app.work.model.WorkSpec;
import app.work.tracking.NetworkState;

public final class NotRoamingNetworkController extends ConstraintController {
    static {
        // The tag is built but not stored.
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NotRoamingNetworkController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean isConstraintMet(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        boolean z = false;
        if (!networkState.connected || !networkState.notRoaming) {
            z = true;
        }
        return z;
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 4;
    }
}
