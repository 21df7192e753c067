package urlfetch

import android.content.Context
import fetching.Fetcher
import options.FetchOptions

/** Fetches [url], from the caches first where they are allowed. */
class UrlFetcher(
    @JvmField val context: Context?,
    @JvmField val url: String?,
    @JvmField val options: FetchOptions?,
    @JvmField val useMemoryCache: Boolean,
    @JvmField val useDiskCache: Boolean,
) : Fetcher
