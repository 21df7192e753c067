// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of the in-process
// store (see FirebaseFirestore). Each task is already complete when returned.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The document as stored now; a snapshot that does not exist when it was never written. */
    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            Map<String, Object> data = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(getId(), data == null ? null : new LinkedHashMap<>(data)));
        }
    }

    /** Replaces the document's fields with data. */
    public Task<Void> set(Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    /** Writes data; with merge options the fields given replace those stored and the others stay. */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = toFields(data);
        synchronized (firestore.documents) {
            Map<String, Object> stored = firestore.documents.get(path);
            if (options.merge && stored != null) {
                Map<String, Object> merged = new LinkedHashMap<>(stored);
                merged.putAll(fields);
                firestore.documents.put(path, merged);
            } else {
                firestore.documents.put(path, new LinkedHashMap<>(fields));
            }
        }
        return Tasks.forResult(null);
    }

    /** Sets one field of an existing document; fails when the document does not exist. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(fields);
    }

    public Task<Void> update(Map<String, Object> fields) {
        synchronized (firestore.documents) {
            Map<String, Object> stored = firestore.documents.get(path);
            if (stored == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            stored.putAll(fields);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore.documents) {
            firestore.documents.remove(path);
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toFields(Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Provided data must be a Map.");
        }
        return new LinkedHashMap<>((Map<String, Object>) data);
    }
}
