package com.applovin.impl.sdk.ad;

import com.applovin.impl.ql;

import functions.SdkContext;

/**
 * Stand-in for the AppLovin SDK's ad factory (not served): with no SDK there is no ad to build, so
 * a response gives no ad (null), as when nothing fills.
 */
public final class b_2 {
    private b_2() {
    }

    public static Object M(SdkContext context, ql response) {
        return null;
    }
}
