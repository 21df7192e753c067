package protos

/** A target of single documents, by resource name. */
class ProtoTarget(val documentsList: List<String>) {
    fun getDocumentsCount(): Int = documentsList.size

    /** The first (for a document query, the only) document. */
    fun getDocument(): String = documentsList[0]

    companion object {
        @JvmStatic
        fun newBuilder(): ProtoTargetBuilder = ProtoTargetBuilder()
    }
}

/** Builds a [ProtoTarget]. */
class ProtoTargetBuilder {
    private val documents = ArrayList<String>()

    fun addDocuments(name: String): ProtoTargetBuilder = apply { documents.add(name) }

    fun build(): ProtoTarget = ProtoTarget(ArrayList(documents))
}
