package app.repository;

import androidx.collection.ArrayMap;

/**
 * A small name-keyed cache (the reflection caches of a versioned parcel: read and write methods,
 * parcelizer classes), shared by a parcel writer and its children.
 */
public final class ReflectionCache extends ArrayMap<String, Object> {
    public ReflectionCache() {
        super();
    }
}
