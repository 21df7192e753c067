// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): a small in-process
// document store. Documents live in this process's memory, under their path ("collection/id"), for
// as long as the process runs; every call completes at once with its result.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Path of each stored document to its fields; guarded by itself. */
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null or empty.");
        }
        return new CollectionReference(this, collectionPath);
    }
}
