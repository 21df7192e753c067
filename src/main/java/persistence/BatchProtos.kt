/*
 * Holds stored write batches and listen targets as values, each made by a fluent builder whose
 * setters return the builder for chaining. Builders hold mutable state until build, which copies
 * their write lists so later adds leave built values unchanged. A target carries at most one of a
 * query or documents target: each setter clears the other, and getTargetTypeCase reports which is
 * set. The getters for an absent kind throw IllegalStateException, so callers check the case
 * first.
 */
package persistence

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import protos.ProtoQueryTarget
import protos.ProtoTarget
import protos.ProtoWrite

/** A stored write batch: its id, local write time, base writes and writes. */
class WriteBatchProto(
    val batchId: Int,
    val localWriteTime: Timestamp,
    val baseWritesList: List<ProtoWrite>,
    val writesList: List<ProtoWrite>,
) {
    fun getBaseWritesCount(): Int = baseWritesList.size

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until getBaseWritesCount();
     * getWrites follows the same rule with getWritesCount().
     */
    fun getBaseWrites(index: Int): ProtoWrite = baseWritesList[index]

    fun getWritesCount(): Int = writesList.size

    fun getWrites(index: Int): ProtoWrite = writesList[index]

    companion object {
        @JvmStatic
        fun newBuilder(): WriteBatchProtoBuilder = WriteBatchProtoBuilder()
    }
}

/** Builds a [WriteBatchProto]. */
class WriteBatchProtoBuilder {
    /**
     * Unset fields keep these defaults: batch id 0 and the default Timestamp instance.
     */
    private var batchId = 0
    private var localWriteTime = Timestamp.getDefaultInstance()
    private val baseWrites = ArrayList<ProtoWrite>()
    private val writes = ArrayList<ProtoWrite>()

    fun setBatchId(id: Int): WriteBatchProtoBuilder = apply { batchId = id }

    fun setLocalWriteTime(time: Timestamp): WriteBatchProtoBuilder = apply { localWriteTime = time }

    fun addBaseWrites(write: ProtoWrite): WriteBatchProtoBuilder = apply { baseWrites.add(write) }

    fun addWrites(write: ProtoWrite): WriteBatchProtoBuilder = apply { writes.add(write) }

    /**
     * Copying the lists lets one builder go on adding writes, or build again, without changing
     * batches already built.
     */
    fun build(): WriteBatchProto = WriteBatchProto(batchId, localWriteTime, ArrayList(baseWrites), ArrayList(writes))
}

/** A stored listen target: a query target or a documents target, with its versions and resume token. */
class TargetProto(
    val targetId: Int,
    val snapshotVersion: Timestamp,
    val lastLimboFreeSnapshotVersion: Timestamp,
    val resumeToken: ByteString,
    val lastListenSequenceNumber: Long,
    private val queryValue: ProtoQueryTarget?,
    private val documentsValue: ProtoTarget?,
) {
    enum class TargetTypeCase {
        QUERY,
        DOCUMENTS,
        TARGETTYPE_NOT_SET,
    }

    /**
     * Query is checked first, so values passed to the constructor with both set report QUERY;
     * neither set gives TARGETTYPE_NOT_SET.
     */
    fun getTargetTypeCase(): TargetTypeCase = when {
        queryValue != null -> TargetTypeCase.QUERY
        documentsValue != null -> TargetTypeCase.DOCUMENTS
        else -> TargetTypeCase.TARGETTYPE_NOT_SET
    }

    /**
     * Throws unless getTargetTypeCase() is QUERY; getDocuments likewise needs DOCUMENTS.
     */
    fun getQuery(): ProtoQueryTarget = queryValue ?: throw IllegalStateException("not a query target")

    fun getDocuments(): ProtoTarget = documentsValue ?: throw IllegalStateException("not a documents target")

    companion object {
        @JvmStatic
        fun newBuilder(): TargetProtoBuilder = TargetProtoBuilder()
    }
}

/** Builds a [TargetProto]; setting the query clears the documents and the other way round. */
class TargetProtoBuilder {
    private var targetId = 0
    private var snapshotVersion = Timestamp.getDefaultInstance()
    private var lastLimboFreeSnapshotVersion = Timestamp.getDefaultInstance()
    /**
     * An unset resume token stays empty.
     */
    private var resumeToken = ByteString.EMPTY
    private var lastListenSequenceNumber = 0L
    private var query: ProtoQueryTarget? = null
    private var documents: ProtoTarget? = null

    fun setTargetId(id: Int): TargetProtoBuilder = apply { targetId = id }

    fun setSnapshotVersion(time: Timestamp): TargetProtoBuilder = apply { snapshotVersion = time }

    fun setLastLimboFreeSnapshotVersion(time: Timestamp): TargetProtoBuilder = apply { lastLimboFreeSnapshotVersion = time }

    fun setResumeToken(token: ByteString): TargetProtoBuilder = apply { resumeToken = token }

    fun setLastListenSequenceNumber(number: Long): TargetProtoBuilder = apply { lastListenSequenceNumber = number }

    /**
     * Clearing documents keeps the one-kind rule: whichever of setQuery or setDocuments is called
     * last wins.
     */
    fun setQuery(value: ProtoQueryTarget): TargetProtoBuilder = apply {
        query = value
        documents = null
    }

    fun setDocuments(value: ProtoTarget): TargetProtoBuilder = apply {
        documents = value
        query = null
    }

    fun build(): TargetProto = TargetProto(targetId, snapshotVersion, lastLimboFreeSnapshotVersion, resumeToken, lastListenSequenceNumber, query, documents)
}
