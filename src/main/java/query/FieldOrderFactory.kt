package query

import model.ResourcePath

/** A query being built on a path. */
class FieldOrderFactory private constructor(private val path: ResourcePath) {
    /** The target of the query: every document at the path, with no filter, order or limit. */
    fun toTarget(): TargetQuery = TargetQuery(path, null, emptyList(), emptyList(), -1L, null, null)

    companion object {
        @JvmStatic
        fun atPath(path: ResourcePath): FieldOrderFactory = FieldOrderFactory(path)
    }
}
