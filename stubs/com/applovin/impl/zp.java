package com.applovin.impl;

/**
 * Stand-in for the AppLovin SDK's internal task (not served): the SDK is absent, so no ad ever
 * fills and its background work has nothing to do.
 */
public final class zp {
    private zp() {
    }

    /** The SDK's queued work: with no SDK there is none. */
    public static void c() {
    }
}
