// Stand-in for Cloud Firestore's DocumentSnapshot: one document of the in-process store as read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null when it does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    /** One field's value; null when the field or the document is missing. */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}
