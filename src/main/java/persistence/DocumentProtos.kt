package persistence

import com.google.protobuf.Timestamp
import protos.DocumentProto

/** A document known not to exist: its name and the time that was read. */
class DocumentRootProto(val name: String, val readTime: Timestamp) {
    companion object {
        @JvmStatic
        fun newBuilder(): DocumentRootProtoBuilder = DocumentRootProtoBuilder()
    }
}

/** Builds a [DocumentRootProto]. */
class DocumentRootProtoBuilder {
    private var name = ""
    private var readTime = Timestamp.getDefaultInstance()

    fun setName(name: String): DocumentRootProtoBuilder = apply { this.name = name }

    fun setReadTime(time: Timestamp): DocumentRootProtoBuilder = apply { readTime = time }

    fun build(): DocumentRootProto = DocumentRootProto(name, readTime)
}

/** A document known to exist with unknown contents: its name and version. */
class NoDocumentProto(val name: String, val version: Timestamp) {
    companion object {
        @JvmStatic
        fun newBuilder(): NoDocumentProtoBuilder = NoDocumentProtoBuilder()
    }
}

/** Builds a [NoDocumentProto]. */
class NoDocumentProtoBuilder {
    private var name = ""
    private var version = Timestamp.getDefaultInstance()

    fun setName(name: String): NoDocumentProtoBuilder = apply { this.name = name }

    fun setVersion(time: Timestamp): NoDocumentProtoBuilder = apply { version = time }

    fun build(): NoDocumentProto = NoDocumentProto(name, version)
}

/**
 * A cached document: one of a deleted document ([noDocument]), a found one ([document]) or one with unknown contents
 * ([unknownDocument]), and whether it has committed mutations.
 */
class MaybeDocumentProto(
    private val noDocumentValue: DocumentRootProto?,
    private val documentValue: DocumentProto?,
    private val unknownDocumentValue: NoDocumentProto?,
    val hasCommittedMutations: Boolean,
) {
    /** 1 deleted document, 2 found document, 3 unknown document, 4 none set. */
    fun getDocumentTypeCase(): Int = when {
        noDocumentValue != null -> 1
        documentValue != null -> 2
        unknownDocumentValue != null -> 3
        else -> 4
    }

    fun getNoDocument(): DocumentRootProto = noDocumentValue ?: throw IllegalStateException("not a deleted document")

    fun getDocument(): DocumentProto = documentValue ?: throw IllegalStateException("not a found document")

    fun getUnknownDocument(): NoDocumentProto = unknownDocumentValue ?: throw IllegalStateException("not an unknown document")

    override fun toString(): String = "MaybeDocument(case=${getDocumentTypeCase()})"

    companion object {
        @JvmStatic
        fun newBuilder(): MaybeDocumentProtoBuilder = MaybeDocumentProtoBuilder()
    }
}

/** Builds a [MaybeDocumentProto]; setting one kind of document clears the others. */
class MaybeDocumentProtoBuilder {
    private var noDocument: DocumentRootProto? = null
    private var document: DocumentProto? = null
    private var unknownDocument: NoDocumentProto? = null
    private var hasCommittedMutations = false

    fun setNoDocument(value: DocumentRootProto): MaybeDocumentProtoBuilder = apply {
        noDocument = value
        document = null
        unknownDocument = null
    }

    fun setDocument(value: DocumentProto): MaybeDocumentProtoBuilder = apply {
        noDocument = null
        document = value
        unknownDocument = null
    }

    fun setUnknownDocument(value: NoDocumentProto): MaybeDocumentProtoBuilder = apply {
        noDocument = null
        document = null
        unknownDocument = value
    }

    fun setHasCommittedMutations(value: Boolean): MaybeDocumentProtoBuilder = apply { hasCommittedMutations = value }

    fun build(): MaybeDocumentProto = MaybeDocumentProto(noDocument, document, unknownDocument, hasCommittedMutations)
}
