package com.google.android.gms.internal.mlkit_vision_common;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stands in for ML Kit's internal input-image latency logger (not served): logs locally instead
 * of sending telemetry.
 */
public final class zzmu {
    public static void zza(zzms logger, int format, int source, long startMillis, int height, int width, int bytes, int rotation) {
        long took = SystemClock.elapsedRealtime() - startMillis;
        Log.v(logger.name, "input image " + width + "x" + height + " format " + format + ", " + bytes + " bytes, rotation " + rotation + ", converted in " + took + " ms");
    }
}
