package app.provider

import javax.inject.Provider

/** Wraps bindings of the app's component so each is built once (see [CachedProvider]). */
object ProviderCache {
    @JvmStatic
    fun cached(provider: Provider<*>): CachedProvider =
        provider as? CachedProvider ?: CachedProvider(provider)
}
