package app.reader

import android.view.Surface
import app.camera.ImageProxy
import java.util.concurrent.Executor

/** A source of camera frames (an image reader). The acquire calls give null when no frame is there. */
interface ImageSource : AutoCloseable {
    fun getSurface(): Surface?

    fun getMaxImages(): Int

    fun getWidth(): Int

    fun getHeight(): Int

    fun getImageFormat(): Int

    fun acquireLatestImage(): ImageProxy?

    fun acquireNextImage(): ImageProxy?

    fun startListening(imageListener: ImageListener, executor: Executor)

    fun stopListening()

    override fun close()
}
