package app.camera

import android.media.Image

/** A camera frame that must be closed when done with. */
interface ImageProxy : AutoCloseable {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getFormat(): Int

    fun getImage(): Image?

    override fun close()
}
