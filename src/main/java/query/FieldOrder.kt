package query

import app.fields.DataField

/** The order of one field: [direction] 1 ascending, 2 descending. */
class FieldOrder(@JvmField val direction: Int, @JvmField val field: DataField) {
    override fun toString(): String = (if (direction == 1) "" else "-") + field.canonicalString()
}
