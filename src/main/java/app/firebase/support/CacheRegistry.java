package app.firebase.support;

import E4.c_2;

import android.content.Context;

import java.util.HashMap;

/**
 * Pairs a map cache with the config object passed in, kept as logger.
 */
public final class CacheRegistry {
    public final HashMap cache = new HashMap();
    public final c_2 logger;

    public CacheRegistry(Context context, c_2 config) {
        this.logger = config;
    }

}
