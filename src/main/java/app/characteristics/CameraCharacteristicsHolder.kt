/*
 * Wraps one camera's characteristics; get reads a key, returning null when the camera lacks it.
 */
package app.characteristics

import android.hardware.camera2.CameraCharacteristics

/** The characteristics of one camera. */
class CameraCharacteristicsHolder(@JvmField val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
