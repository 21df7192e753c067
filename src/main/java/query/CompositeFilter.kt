package query

/** Filters joined by [op]: "AND" (all hold) or "OR" (one holds). */
class CompositeFilter(@JvmField val filters: List<Filter>, @JvmField val op: String) : Filter() {
    fun isConjunction(): Boolean = op == "AND"

    override fun toString(): String = filters.joinToString(" $op ", "(", ")")
}
