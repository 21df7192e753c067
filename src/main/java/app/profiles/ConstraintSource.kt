package app.profiles

import app.camera.DynamicRange

/** The dynamic ranges that a camera can combine with a given one; empty when it sets no limit. */
fun interface ConstraintSource {
    fun getConstraints(range: DynamicRange): Set<DynamicRange>
}
