package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import java.lang.reflect.Method;

/**
 * Reads the result that SignInHubActivity (play-services-auth) keeps for its caller: the result
 * code and the result intent. The library reaches them through its synthetic accessors zba and zbb,
 * which javac does not let source code call, so they are called here by reflection.
 */
final class SignInHubResult {
    private SignInHubResult() {
    }

    /** The result code the activity will finish with. */
    static int zba(SignInHubActivity activity) {
        return (Integer) call("zba", activity);
    }

    /** The intent the activity will finish with; may be null. */
    static Intent zbb(SignInHubActivity activity) {
        return (Intent) call("zbb", activity);
    }

    private static Object call(String name, SignInHubActivity activity) {
        try {
            Method method = SignInHubActivity.class.getDeclaredMethod(name, SignInHubActivity.class);
            method.setAccessible(true);
            return method.invoke(null, activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SignInHubActivity." + name + " is not reachable", e);
        }
    }
}
