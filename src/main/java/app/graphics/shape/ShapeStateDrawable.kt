/*
 * Paints a rounded rectangle from its state object. draw insets the bounds, takes each colour
 * list's colour for the current drawable state, scales that colour's alpha by the state's alpha
 * and applies the tint as a colour filter. setAlpha writes into the same state that
 * getConstantState hands out.
 */
package app.graphics.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Draws the shape that its [state] describes: the bounds less the insets, filled with the fill
 * colour and outlined with the stroke colour for the current drawable state, under the tint and
 * the alpha of the state. [fromState] tells that it was made from a shared constant state.
 */
class ShapeStateDrawable(@JvmField var state: ShapeDrawableState) : Drawable() {
    @JvmField var fromState = false
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val s = state
        val b = bounds
        rect.set(
            (b.left + s.insetLeft).toFloat(), (b.top + s.insetTop).toFloat(),
            (b.right - s.insetRight).toFloat(), (b.bottom - s.insetBottom).toFloat()
        )
        // Rebuilt on each draw: the tint list's colour for the current state (its default colour
        // when none matches), in SRC_IN mode unless the state names a mode; null without a tint
        // list.
        val tint = s.tintList?.let { PorterDuffColorFilter(it.getColorForState(getState(), it.defaultColor), s.tintMode ?: PorterDuff.Mode.SRC_IN) }
        // Without a shape model the corners are square.
        val radius = s.shape?.cornerSize ?: 0f
        val fill = s.fillColor
        // Any style but STROKE draws the fill, and any style but FILL draws the stroke, so other
        // styles draw both.
        if (fill != null && s.paintStyle != Paint.Style.STROKE) {
            fillPaint.color = fill.getColorForState(getState(), fill.defaultColor)
            // Setting the colour also set the paint's alpha to the colour's own, and this scales
            // it: colour alpha 200 and state alpha 128 give 200*128/255 = 100.
            fillPaint.alpha = fillPaint.alpha * s.alpha / 255
            fillPaint.colorFilter = tint
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
        }
        val stroke = s.strokeColor
        if (stroke != null && s.paintStyle != Paint.Style.FILL) {
            strokePaint.color = stroke.getColorForState(getState(), stroke.defaultColor)
            strokePaint.alpha = strokePaint.alpha * s.alpha / 255
            strokePaint.colorFilter = tint
            canvas.drawRoundRect(rect, radius, radius, strokePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Redraws only when the value really changes.
        if (state.alpha != alpha) {
            state.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isStateful(): Boolean =
        super.isStateful() || state.fillColor?.isStateful == true || state.strokeColor?.isStateful == true ||
            state.tintList?.isStateful == true

    /**
     * True whenever a colour list is stateful, telling the caller that a new state may change the
     * look.
     */
    override fun onStateChange(state: IntArray): Boolean = isStateful

    override fun getPadding(padding: Rect): Boolean {
        // With no padding in the state, Drawable's own answer is used.
        val p = state.padding ?: return super.getPadding(padding)
        padding.set(p)
        return true
    }

    override fun getConstantState(): ConstantState = state
}
