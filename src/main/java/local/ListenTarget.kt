package local

import com.google.protobuf.ByteString
import model.SnapshotVersion
import query.TargetQuery

/** A listened-to target with what the cache knows of it. */
class ListenTarget(
    @JvmField val query: TargetQuery,
    @JvmField val targetId: Int,
    @JvmField val sequenceNumber: Long,
    @JvmField val purpose: ListenPurpose,
    @JvmField val snapshotVersion: SnapshotVersion,
    @JvmField val lastLimboFreeSnapshotVersion: SnapshotVersion,
    @JvmField val resumeToken: ByteString,
    @JvmField val expectedCount: Int?,
)
