package geometry

import app.graphics.shape.ShapePath

/**
 * How one corner of a shape is drawn (Material's corner treatment). The base treatment draws
 * nothing; subclasses add their corner to the path.
 */
open class ReflectionAccessor {
    /**
     * Adds the corner to [path]: [interpolation] scales the corner from 0 (none) to 1 (full) and
     * [radius] is the corner's size.
     */
    open fun getEdgePath(interpolation: Float, radius: Float, path: ShapePath) {
    }
}
