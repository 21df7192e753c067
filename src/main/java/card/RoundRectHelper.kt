package card

import kotlin.math.cos

/** Padding that a rounded card needs around it for its shadow. */
object RoundRectHelper {
    private val COS_45 = cos(Math.toRadians(45.0))

    @JvmStatic fun horizontalPadding(elevation: Float, radius: Float, preventCornerOverlap: Boolean): Float =
        if (preventCornerOverlap) (elevation + (1 - COS_45) * radius).toFloat() else elevation

    @JvmStatic fun verticalPadding(elevation: Float, radius: Float, preventCornerOverlap: Boolean): Float =
        if (preventCornerOverlap) (elevation * 1.5f + (1 - COS_45) * radius).toFloat() else elevation * 1.5f
}
