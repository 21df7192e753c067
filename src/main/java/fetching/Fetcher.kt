/*
 * Declares fetchers, the factory that makes one per request, and the request's parameters: source
 * data, options, context and which caches apply.
 */
package fetching

import android.content.Context
import options.FetchOptions

interface Fetcher

interface FetcherFactory {
    fun create(params: FetchParams): Fetcher
}

class FetchParams(
    @JvmField val data: String?,
    @JvmField val options: FetchOptions?,
    @JvmField val context: Context?,
    @JvmField val useMemoryCache: Boolean,
    @JvmField val useDiskCache: Boolean,
)
