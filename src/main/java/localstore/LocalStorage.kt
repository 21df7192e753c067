package localstore

/** The local store: queued write batches, the applied batch ids, and the documents view. */
class LocalStorage {
    @JvmField
    val mutationQueue = PendingWrites()

    @JvmField
    val batchIndex = BatchIndex()

    @JvmField
    val documentsView = DocumentsView(DocumentCache())
}
