package com.vungle.ads;

/**
 * Stand-in for the Vungle ads SDK (not served): the SDK is absent, so no ad ever fills and its
 * scheduled work has nothing to do.
 */
public final class s_2 {
    private s_2() {
    }

    /** The SDK's deferred work: with no SDK there is none. */
    public static void d() {
    }
}
