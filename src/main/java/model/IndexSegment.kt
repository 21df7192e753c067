package model

import app.fields.DataField

/** One field of an index, and how it is indexed: 1 ascending, 2 descending, 3 by the array values it contains. */
class IndexSegment(@JvmField val fieldPath: DataField, @JvmField val kind: Int) {
    override fun toString(): String = "Segment{fieldPath=$fieldPath, kind=$kind}"
}
