// Stand-in for Cloud Firestore's FirestoreRegistrar: the in-process store (FirebaseFirestore)
// needs no Firebase component, so the registrar contributes none.
package com.google.firebase.firestore;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirestoreRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }

    /** The registrar's Firestore factory: the in-process store's default instance. */
    public static Object a(ComponentContainer container) {
        return FirebaseFirestore.getInstance();
    }
}
