// Stand-in for Firebase datatransport's TransportRegistrar (not served): the SDK is absent, so none of its components can be built;
// only the factory methods that app.firebase.support.DispatchingCallback calls.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase datatransport's TransportRegistrar is not part of this build");
    }

    public static Object b(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase datatransport's TransportRegistrar is not part of this build");
    }

    public static Object c(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase datatransport's TransportRegistrar is not part of this build");
    }

}
