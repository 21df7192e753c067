/*
 * Pairs a HashMap that starts empty with the Provider passed as config, which is kept in logger.
 */
package app.firebase.support;

import com.google.firebase.inject.Provider;

import android.content.Context;

import java.util.HashMap;

public final class CacheRegistry {
    public final HashMap cache = new HashMap();
    public final Provider logger;

    public CacheRegistry(Context context, Provider config) {
        this.logger = config;
    }

}
