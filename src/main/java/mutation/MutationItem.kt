package mutation

import model.DocKey
import model.ObjectValue

/**
 * A write to one document. [kind]: 1 set, 2 patch (only [fieldMask] fields), 3 delete, 4 verify. [transforms] are the
 * server-side field transforms applied after the write.
 */
class MutationItem(
    @JvmField val key: DocKey,
    @JvmField val kind: Int,
    @JvmField val value: ObjectValue?,
    @JvmField val fieldMask: List<String>?,
    @JvmField val transforms: List<Any>,
) {
    override fun toString(): String = "Mutation{key=$key, kind=$kind, value=$value}"
}
