package localstore

import batches.BatchRecord

/** The queue of local write batches, in batch id order. */
class PendingWrites {
    private val batches = ArrayList<BatchRecord>()

    @Synchronized
    fun add(batch: BatchRecord) {
        batches.add(batch)
    }

    @Synchronized
    fun lookupBatch(batchId: Int): BatchRecord? = batches.firstOrNull { it.batchId == batchId }

    @Synchronized
    fun removeBatch(batch: BatchRecord) {
        batches.remove(batch)
    }

    /** Checks that the queue is in id order with no id twice. */
    @Synchronized
    fun verifyConsistency() {
        for (i in 1 until batches.size) {
            check(batches[i - 1].batchId < batches[i].batchId) { "Mutation queue out of order at batch ${batches[i].batchId}" }
        }
    }
}
