/*
 * Interface of a source with two end-of-life calls, release and shutdown.
 */
package closeable

interface CloseableSource {
    fun release()
    fun shutdown()
}
