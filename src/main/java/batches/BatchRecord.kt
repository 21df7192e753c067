package batches

/** A batch of local writes not yet acknowledged: its id and the keys of the documents it writes. */
class BatchRecord(@JvmField val batchId: Int, keys: Collection<Any>) {
    private val keySet = HashSet(keys)

    fun getKeys(): HashSet<Any> = HashSet(keySet)
}
