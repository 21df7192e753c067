package app.provider

import javax.inject.Provider

/**
 * A scoped binding: asks [delegate] once, on the first [get], and from then on returns that same
 * instance (thread-safe, double-checked).
 */
class CachedProvider(private var delegate: Provider<*>?) : Provider<Any?> {
    @Volatile
    private var instance: Any? = UNSET

    override fun get(): Any? {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    result = delegate!!.get()
                    instance = result
                    delegate = null
                }
            }
        }
        return result
    }

    private companion object {
        val UNSET = Any()
    }
}
