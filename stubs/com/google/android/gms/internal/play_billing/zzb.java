// Stand-in for Play Billing's internal helper (com.google.android.gms.internal.play_billing.zzb):
// logging, and reading the response code and debug message out of the service's replies.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import billing.BillingResponse;

public final class zzb {
    private zzb() {
    }

    /** Verbose log line. */
    public static void zzj(String tag, String msg) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg);
        }
    }

    /** Warning. */
    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** Warning with its cause. */
    public static void zzl(String tag, String msg, Throwable cause) {
        Log.w(tag, msg, cause);
    }

    /** The response code of a reply bundle; a missing bundle is an internal error (6). */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zzj(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The debug message of a reply bundle, or "". */
    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object msg = bundle.get("DEBUG_MESSAGE");
        if (msg == null) {
            return "";
        }
        if (msg instanceof String) {
            return (String) msg;
        }
        zzk(tag, "Unexpected type for debug message: " + msg.getClass().getName());
        return "";
    }

    /** The result that an activity's reply intent carries. */
    public static BillingResponse zze(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return new BillingResponse(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new BillingResponse(zzb(extras, tag), zzg(extras, tag));
    }
}
