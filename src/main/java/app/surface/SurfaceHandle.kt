package app.surface

/** A camera surface that is released by [close]. */
interface SurfaceHandle : AutoCloseable {
    override fun close()
}
