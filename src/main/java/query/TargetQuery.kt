package query

import model.ResourcePath

/**
 * What a listen reads: the documents under [path] (of [collectionGroup] at any depth when set) that pass [filters], in
 * [orderBy] order, at most [limit] of them (-1: no limit), between [startAt] and [endAt].
 */
class TargetQuery(
    @JvmField val path: ResourcePath,
    @JvmField val collectionGroup: String?,
    @JvmField val filters: List<Filter>,
    @JvmField val orderBy: List<FieldOrder>,
    @JvmField val limit: Long,
    @JvmField val startAt: Bound?,
    @JvmField val endAt: Bound?,
) {
    /** A query of exactly one document: a document path, with nothing else set. */
    fun isDocumentQuery(): Boolean = path.length() % 2 == 0 && collectionGroup == null && filters.isEmpty()
}
