package protos

/** The collection a query reads: its id, and whether collections of that id at any depth are read. */
class CollectionSelector(val collectionId: String, val allDescendants: Boolean)

/** A field named in a query. */
class FieldReference(val fieldPath: String)

/** The order of one field in a query. */
class ProtoOrderBy(val field: FieldReference, val direction: Direction) {
    enum class Direction {
        DIRECTION_UNSPECIFIED,
        ASCENDING,
        DESCENDING,
    }
}

/**
 * A query filter: a field filter ([fieldPath] [op] [value]) when [filters] is empty, else a composite of [filters]
 * joined by [op] ("AND" or "OR").
 */
class ProtoFilter(val fieldPath: String?, val op: String, val value: Any?, val filters: List<ProtoFilter>)

/** Where results start or end: the values of the order-by fields, and whether it is before them. */
class ProtoCursor(val valuesList: List<Any?>, val before: Boolean)

/** A limit value. */
class Int32Value(val value: Int)

/** A structured query: from, where, order by, limit, start and end. */
class ProtoQuery(
    val fromList: List<CollectionSelector>,
    private val whereFilter: ProtoFilter?,
    val orderByList: List<ProtoOrderBy>,
    private val limitValue: Int32Value?,
    private val startCursor: ProtoCursor?,
    private val endCursor: ProtoCursor?,
) {
    fun getFromCount(): Int = fromList.size

    fun getFrom(): CollectionSelector = fromList[0]

    fun hasWhere(): Boolean = whereFilter != null

    fun getWhere(): ProtoFilter = whereFilter ?: throw IllegalStateException("no where clause")

    fun getOrderByCount(): Int = orderByList.size

    fun getOrderBy(index: Int): ProtoOrderBy = orderByList[index]

    fun hasLimit(): Boolean = limitValue != null

    fun getLimit(): Int32Value = limitValue ?: Int32Value(0)

    fun hasStartAt(): Boolean = startCursor != null

    fun getStartAt(): ProtoCursor = startCursor ?: ProtoCursor(emptyList(), false)

    fun hasEndAt(): Boolean = endCursor != null

    fun getEndAt(): ProtoCursor = endCursor ?: ProtoCursor(emptyList(), false)
}

/** A query target: the parent resource name and the query under it. */
class ProtoQueryTarget(val parent: String, val structuredQuery: ProtoQuery)
