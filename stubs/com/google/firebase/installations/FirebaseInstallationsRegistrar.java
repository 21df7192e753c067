// Stand-in for Firebase Installations' registrar (not served): the SDK is absent, so none of its components can be built;
// only the factory methods that app.firebase.support.DispatchingCallback calls.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Installations' registrar is not part of this build");
    }

}
