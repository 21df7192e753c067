package app.graphics.shape

import geometry.ReflectionAccessor

/**
 * The outline of a shape (Material's shape appearance): the same [corner] treatment of size
 * [cornerSize] at each of the four corners.
 */
class ShapeModel @JvmOverloads constructor(
    @JvmField val corner: ReflectionAccessor = ReflectionAccessor(),
    @JvmField val cornerSize: Float = 0f
)
