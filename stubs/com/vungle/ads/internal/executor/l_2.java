package com.vungle.ads.internal.executor;

/**
 * Stand-in for the Vungle ads SDK's executor tasks (not served): the SDK is absent, so no ad ever
 * fills and these tasks have nothing to run.
 */
public final class l_2 {
    private l_2() {
    }

    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
