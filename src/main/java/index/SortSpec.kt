package index

/** An index definition: its fields, in order. */
class SortSpec(private val fields: List<SortField>) {
    fun getFields(): List<SortField> = fields
}
