package query

import app.fields.DataField

/** A condition on one field: [field] [op] [value], [op] as the server names it (EQUAL, LESS_THAN, ...). */
class FieldFilter(@JvmField val field: DataField, @JvmField val op: String, @JvmField val value: Any?) : Filter() {
    override fun toString(): String = "$field $op $value"
}
