// Stand-in for Firebase Sessions' registrar (not served): the SDK is absent, so none of its components can be built;
// only the factory methods that app.firebase.support.DispatchingCallback calls.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Sessions' registrar is not part of this build");
    }

    public static Object b(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Sessions' registrar is not part of this build");
    }

    public static Object c(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Sessions' registrar is not part of this build");
    }

    public static Object d(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Sessions' registrar is not part of this build");
    }

    public static Object e(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Sessions' registrar is not part of this build");
    }

    public static Object f(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Sessions' registrar is not part of this build");
    }

}
