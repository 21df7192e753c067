/*
 * Exposes a camera image's size and format as a frame, and closing the frame closes that image.
 */
package app.camera

import android.media.Image

/** A frame read from an image reader. */
class ImageProxyImpl(private val image: Image) : ImageProxy {
    override fun getWidth(): Int = image.width

    override fun getHeight(): Int = image.height

    override fun getFormat(): Int = image.format

    override fun getImage(): Image? = image

    override fun close() {
        image.close()
    }
}
