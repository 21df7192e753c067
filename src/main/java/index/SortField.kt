package index

/**
 * One field of an index definition: its path (server format), its order, and its array configuration, as an enum
 * stored as an int (1 unspecified, 2 CONTAINS: the field is indexed by the array values it holds).
 */
class SortField(private val fieldPath: String, private val order: SortDirection, private val arrayConfig: Int) {
    fun getFieldPath(): String = fieldPath

    fun getOrder(): SortDirection = order

    fun getArrayConfig(): Int = arrayConfig
}
