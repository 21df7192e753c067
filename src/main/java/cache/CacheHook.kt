/*
 * Interface for a cache: a reset call and an integer level setter.
 */
package cache

interface CacheHook {
    fun reset()
    fun setLevel(level: Int)
}
