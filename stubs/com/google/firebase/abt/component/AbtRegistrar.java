// Stand-in for Firebase A/B Testing's AbtRegistrar (not served): the SDK is absent, so none of its components can be built;
// only the factory methods that app.firebase.support.DispatchingCallback calls.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public final class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase A/B Testing's AbtRegistrar is not part of this build");
    }

}
