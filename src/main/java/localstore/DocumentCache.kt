package localstore

/** The documents as last read from the server, by key. */
class DocumentCache {
    private val documents = HashMap<Any, Any?>()

    @Synchronized
    fun put(key: Any, document: Any?) {
        documents[key] = document
    }

    /** The cached documents of [keys]; a key with no document maps to null. */
    @Synchronized
    fun getAll(keys: Collection<Any>): Map<Any, Any?> {
        val result = LinkedHashMap<Any, Any?>()
        for (key in keys) result[key] = documents[key]
        return result
    }
}
