package model

import time.TimestampValue

/** The version of a document or a snapshot: the server time it was read or written at. */
class SnapshotVersion(@JvmField val timestamp: TimestampValue) : Comparable<SnapshotVersion> {
    override fun compareTo(other: SnapshotVersion): Int = timestamp.compareTo(other.timestamp)

    override fun equals(other: Any?): Boolean = other is SnapshotVersion && other.timestamp == timestamp

    override fun hashCode(): Int = timestamp.hashCode()

    override fun toString(): String = "SnapshotVersion(seconds=${timestamp.seconds}, nanos=${timestamp.nanos})"

    companion object {
        @JvmField
        val NONE = SnapshotVersion(TimestampValue(0, 0))
    }
}
