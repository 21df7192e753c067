package model

/**
 * A document the local cache knows of. [documentType]: 1 invalid (nothing known yet), 2 found, 3 known not to exist,
 * 4 known to exist with unknown contents. [documentState]: 1 synced, 2 has committed mutations, 3 has local
 * mutations.
 */
class MaybeDocument(@JvmField val key: DocKey) : Document {
    @JvmField
    var version: SnapshotVersion = SnapshotVersion.NONE

    @JvmField
    var documentType: Int = 1

    @JvmField
    var data: ObjectValue = ObjectValue()

    @JvmField
    var documentState: Int = 1

    fun convertToFoundDocument(version: SnapshotVersion, value: ObjectValue): MaybeDocument {
        this.version = version
        this.documentType = 2
        this.data = value
        this.documentState = 1
        return this
    }

    fun isFoundDocument(): Boolean = documentType == 2

    override fun toString(): String = "Document{key=$key, version=$version, type=$documentType, state=$documentState, value=$data}"

    companion object {
        @JvmStatic
        fun newNoDocument(key: DocKey, version: SnapshotVersion): MaybeDocument {
            val document = MaybeDocument(key)
            document.version = version
            document.documentType = 3
            document.documentState = 1
            return document
        }
    }
}
