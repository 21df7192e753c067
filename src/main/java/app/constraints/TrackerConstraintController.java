/*
 * One class covers five constraints, selected by controllerType. The constructor picks the
 * matching tracker from the TrackerRegistry, and matchesWorkSpec picks the work specs that depend
 * on it. isConstraintMet reads that tracker's state and returns true while work must wait. Types
 * 0, 1 and 4 use Boolean trackers through negate; types 2 and 3 use NetworkState through
 * checkNetworkState.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import app.constraints.trackers.BatteryChargingTracker;
import app.constraints.trackers.BatteryNotLowTracker;
import app.constraints.trackers.NetworkStateTracker;
import app.constraints.trackers.StorageNotLowTracker;
import trackers.TrackerRegistry;
import app.work.constraints.ConstraintTrackerRequest;
import app.work.model.WorkSpec;
import app.work.tracking.NetworkState;

public final class TrackerConstraintController extends ConstraintController {
    /**
     * Selects the tracker, the matching rule and the state check. Type 0 and any value outside 1
     * to 4 get the battery-not-low tracker.
     */
    public final int controllerType;

    public TrackerConstraintController(Context context, ConstraintTrackerRequest request, int controllerType) {
        // Types 2 and 3 share the registry's network state tracker, so both read the same state
        // and register as two controllers on it.
        super(controllerType == 1 ? ((BatteryChargingTracker) TrackerRegistry.getInstance(context, request).batteryChargingTracker) : controllerType == 2 || controllerType == 3 ? ((NetworkStateTracker) TrackerRegistry.getInstance(context, request).networkStateTracker) : controllerType == 4 ? ((StorageNotLowTracker) TrackerRegistry.getInstance(context, request).storageNotLowTracker) : ((BatteryNotLowTracker) TrackerRegistry.getInstance(context, request).batteryNotLowTracker));
        this.controllerType = controllerType;
    }

    @Override
    public final boolean isConstraintMet(Object o) {
        // Types 0, 1 and 4 read a Boolean tracker value and hold work back while that value is
        // false. The state is never null here because notifyCallback checks it first.
        switch (this.controllerType) {
            case 0:
                return negate((Boolean) o);
            case 1:
                return negate((Boolean) o);
            case 2:
                return checkNetworkState((NetworkState) o);
            case 3:
                return checkNetworkState((NetworkState) o);
            default:
                return negate((Boolean) o);
        }
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        int i = this.controllerType;
        boolean z = true;
        switch (i) {
            case 0:
                return workSpec.constraints.requiresBatteryNotLow;
            case 1:
                return workSpec.constraints.requiresCharging;
            case 2:
                return workSpec.constraints.requiredNetworkType == 2;
            case 3:
                int networkType = workSpec.constraints.requiredNetworkType;
                if (networkType != 3) {
                    // Network type 6 is accepted only on API 30 and later; before that, only type
                    // 3 matches.
                    if (!(Build.VERSION.SDK_INT >= 30 && networkType == 6)) {
                        z = false;
                    }
                }
                return z;
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    // type 2 needs a validated connection on API 26+, type 3 an unmetered one
    public final boolean checkNetworkState(NetworkState networkState) {
        int i = this.controllerType;
        boolean z = true;
        switch (i) {
            case 2:
                if (Build.VERSION.SDK_INT >= 26) {
                    // Example on API 26 or later: connected but not validated leaves z true, so
                    // the work waits.
                    if (networkState.connected && networkState.validated) {
                        z = false;
                    }
                } else {
                    z = !networkState.connected;
                }
                return z;
            default:
                // Type 3, and any other type that reaches this branch, waits unless the network is
                // connected and unmetered.
                return networkState.connected && !networkState.metered ? false : z;
        }
    }

    public final boolean negate(Boolean bool) {
        // Unboxing a null Boolean would throw, but callers pass only non-null states.
        return !bool.booleanValue();
    }
}
