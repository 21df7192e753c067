package camera

import base.CameraRuntime

/** The process-wide camera provider: holds the camera system once it has started. */
object CameraProviderHolder {
    @JvmField
    @Volatile
    var runtime: CameraRuntime? = null
}
