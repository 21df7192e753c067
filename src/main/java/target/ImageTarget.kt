/*
 * Declares an image target that is configured by size and can attach and report a state.
 */
package target

import android.graphics.Rect

/**
 * The width and height passed to configure.
 */
class ImageTargetConfig(@JvmField val width: Int, @JvmField val height: Int)

class ImageTargetState

interface ImageTarget {
    fun isReady(): Boolean
    fun getBounds(): Rect
    fun attach(state: ImageTargetState)
    fun currentState(): ImageTargetState?
    fun configure(config: ImageTargetConfig)
}
