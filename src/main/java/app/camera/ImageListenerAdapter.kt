package app.camera

import android.media.ImageReader
import app.reader.ImageListener
import app.reader.ImageSource
import java.util.concurrent.Executor

/** Passes an image reader's "frame available" on to [listener], on [executor], naming [source] as the frame source. */
class ImageListenerAdapter(
    private val source: ImageSource,
    private val executor: Executor,
    private val listener: ImageListener,
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        executor.execute { listener.onImageAvailable(source) }
    }
}
