/*
 * Holds back work that requires network type 5 until a connected, metered network is reported.
 * isConstraintMet returns true while the work must wait.
 */
package app.constraints;

import android.os.Build;

import app.views.Logger;

import app.constraints.trackers.ConstraintTracker;
import app.work.model.WorkSpec;
import app.work.tracking.NetworkState;

public final class MeteredNetworkController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public MeteredNetworkController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean isConstraintMet(Object obj) {
        boolean z;
        NetworkState networkState = (NetworkState) obj;
        // Before API 26 metering is not checked and any connected network counts, so connected and
        // unmetered gives false here.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            z = !networkState.connected;
        } else {
            // Example on API 28: connected and metered gives false || false = false, so the work
            // may proceed.
            z = !networkState.connected || !networkState.metered;
        }
        return z;
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }
}
