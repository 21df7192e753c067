/*
 * A Drawable that only holds a card's radius, elevation, padding flags and shadow bounds for other
 * code to read; drawing, alpha and colour-filter calls change nothing.
 */
package card

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** A card's background with its shadow settings. */
class CardBackground(@JvmField var radius: Float, @JvmField var elevation: Float) : Drawable() {
    @JvmField var useCompatPadding: Boolean = false
    @JvmField var preventCornerOverlap: Boolean = true
    private var shadowBounds: Rect? = null

    fun setShadowBounds(bounds: Rect?) { shadowBounds = bounds }
    override fun draw(canvas: Canvas) { }
    override fun setAlpha(alpha: Int) { }
    override fun setColorFilter(colorFilter: ColorFilter?) { }
    /**
     * Reports TRANSLUCENT, so the views using it treat what lies behind as possibly visible.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
