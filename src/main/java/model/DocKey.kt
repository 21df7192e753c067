package model

/** The key of a document: its path, with an even number of segments (collection, id, ...). */
class DocKey(@JvmField val path: ResourcePath) {
    init {
        require(path.length() % 2 == 0) { "Not a document key path: $path" }
    }

    override fun equals(other: Any?): Boolean = other is DocKey && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path.toString()
}
