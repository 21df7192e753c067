package localstore

/** The ids of the batches whose writes are applied to the local documents. */
class BatchIndex {
    private val ids = HashSet<Int>()

    @Synchronized
    fun add(batchId: Int) {
        ids.add(batchId)
    }

    @Synchronized
    fun discard(batchId: Int) {
        ids.remove(batchId)
    }

    @Synchronized
    fun contains(batchId: Int): Boolean = batchId in ids
}
