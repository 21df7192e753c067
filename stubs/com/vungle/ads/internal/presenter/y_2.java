package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

/**
 * Stand-in for the Vungle ads SDK's ad presenter (not served): the SDK is absent, so no ad ever
 * fills and no presenter ever shows a dialog whose dismissal it would handle.
 */
public final class y_2 {
    private y_2() {
    }

    /** The presenter's dialog-dismissed handler: with no ad shown there is nothing to resume. */
    public static void b(y_2 presenter, DialogInterface dialog) {
    }
}
