package localstore

/**
 * The documents as the app sees them: the cached ones with the local writes over them. [refresh] recomputes the given
 * documents (after a batch is dropped, they are their cached state again).
 */
class DocumentsView(@JvmField val documentCache: DocumentCache) {
    private val local = HashMap<Any, Any?>()

    /** A local write of [document] under [key]. */
    @Synchronized
    fun write(key: Any, document: Any?) {
        local[key] = document
    }

    /** Makes the view of each key the given document. */
    @Synchronized
    fun refresh(documents: Map<Any, Any?>) {
        for ((key, document) in documents) {
            local.remove(key)
            if (document != null) local[key] = document
        }
    }

    @Synchronized
    fun getDocuments(keys: Collection<Any>): Map<Any, Any?> {
        val cached = documentCache.getAll(keys)
        val result = LinkedHashMap<Any, Any?>()
        for (key in keys) result[key] = if (local.containsKey(key)) local[key] else cached[key]
        return result
    }
}
