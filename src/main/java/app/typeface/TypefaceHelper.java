package app.typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.core.MultiTypeHandler;

/** The typeface loader in use and the cache of the typefaces it made, keyed by {@link #createCacheKey}. */
public final class TypefaceHelper {
    /** The loader: kind 9 keeps the loaded families by typeface. */
    public static final MultiTypeHandler impl = new MultiTypeHandler(9);

    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    private TypefaceHelper() {
    }

    public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
