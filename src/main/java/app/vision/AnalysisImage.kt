package app.vision

import app.camera.ImageProxy

/**
 * A frame handed to an ImageAnalyzer: the camera image and the rotation that makes it upright.
 * The analyzer closes it when done, which lets the camera deliver the next frame.
 */
class AnalysisImage(
    @JvmField val imageProxy: ImageProxy,
    rotationDegrees: Int,
) : AutoCloseable {
    @JvmField val rotationProvider: RotationInfo = RotationInfo(rotationDegrees)

    override fun close() {
        imageProxy.close()
    }

    /** The frame's metadata (CameraX's ImageInfo). */
    class RotationInfo(private val rotationDegrees: Int) {
        fun getRotationDegrees(): Int = rotationDegrees
    }
}
