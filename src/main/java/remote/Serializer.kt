/*
 * Converts keys, writes, query targets, filters and timestamps between the model and proto forms.
 * Keys are encoded by prefixing databaseId and "/documents" to the path. They are decoded by
 * checking the projects/databases prefix and the project, then dropping the first five segments.
 * Writes and query targets build on the key and filter helpers, and the companion's static helpers
 * need no instance state.
 */
package remote

import app.fields.DataField
import com.google.protobuf.Timestamp
import model.DocKey
import model.ObjectValue
import model.ResourcePath
import model.SnapshotVersion
import mutation.MutationItem
import protos.CollectionSelector
import protos.DocumentProto
import protos.DocumentTransform
import protos.FieldReference
import protos.Int32Value
import protos.ProtoCursor
import protos.ProtoFilter
import protos.ProtoMutation
import protos.ProtoOrderBy
import protos.ProtoQuery
import protos.ProtoQueryTarget
import protos.ProtoWrite
import query.CompositeFilter
import query.FieldFilter
import query.Filter
import query.TargetQuery
import time.TimestampValue

/**
 * Turns the store's model into its stored (proto) form and back. Resource names are
 * `projects/<project>/databases/<database>/documents/<path>`; [databaseId] is the part before `/documents`.
 */
class Serializer(@JvmField val databaseId: String) {
    fun encodeKey(key: DocKey): String = encodeResourceName(databaseId, key.path)

    fun decodeKey(name: String): DocKey {
        val resource = decodeResourceName(name)
        // The project is segment 1 of databaseId: for "projects/p/databases/d" the decoded name's
        // segment 1 must be "p". The database segment is not compared.
        require(resource.getSegment(1) == databaseId.split('/')[1]) { "Tried to deserialize key from different project." }
        return DocKey(extractLocalPath(resource))
    }

    fun encodeMutation(mutation: MutationItem): ProtoWrite {
        val builder = ProtoWrite.newBuilder()
        val name = encodeKey(mutation.key)
        when (mutation.kind) {
            1, 2 -> {
                // A null value or map gives an empty field map.
                val fields = mutation.value?.getProto()?.getMapValue()?.getFieldsMap() ?: emptyMap()
                builder.setUpdate(DocumentProto(name, fields, Timestamp.getDefaultInstance()))
                // Only kind 2 carries an update mask; a null mask is sent as an empty list.
                if (mutation.kind == 2) builder.setUpdateMask(mutation.fieldMask ?: emptyList())
            }
            3 -> builder.setDelete(name)
            4 -> builder.setVerify(name)
            else -> throw IllegalArgumentException("Unknown mutation kind ${mutation.kind}")
        }
        for (transform in mutation.transforms) {
            // Every transform must be a ProtoMutation, or the cast throws.
            builder.addUpdateTransforms(transform as ProtoMutation)
        }
        return builder.build()
    }

    fun decodeMutation(write: ProtoWrite): MutationItem {
        val transforms: List<Any> = ArrayList<Any>(write.updateTransformsList)
        val update = write.update
        // The checks run in this order, so a write with an update is decoded as an update whatever
        // else it holds.
        return when {
            update != null -> {
                val mask = write.updateMask
                // A missing mask decodes to kind 1 and a present mask to kind 2, which mirrors
                // encodeMutation.
                MutationItem(decodeKey(update.name), if (mask == null) 1 else 2, ObjectValue.fromMap(update.fieldsMap), mask, transforms)
            }
            write.delete != null -> MutationItem(decodeKey(write.delete), 3, null, null, transforms)
            write.verify != null -> MutationItem(decodeKey(write.verify), 4, null, null, transforms)
            write.transform != null -> {
                val transform: DocumentTransform = write.transform
                // A transform-only write becomes kind 2 with an empty value and an empty mask, so
                // it sets no fields and only applies the field transforms.
                MutationItem(decodeKey(transform.document), 2, ObjectValue(), emptyList(), ArrayList<Any>(transform.fieldTransformsList))
            }
            else -> throw IllegalArgumentException("Unknown mutation operation: $write")
        }
    }

    fun encodeQueryTarget(query: TargetQuery): ProtoQueryTarget {
        val parentPath: ResourcePath
        val from: List<CollectionSelector>
        // For a collection group, the path itself is the parent and the selector searches all
        // descendants.
        if (query.collectionGroup != null) {
            parentPath = query.path
            from = listOf(CollectionSelector(query.collectionGroup, true))
        } else {
            val path = query.path
            // An even-length path is a document path and becomes the parent with no selector. An
            // odd one such as "rooms/a/messages" splits into the parent "rooms/a" and the
            // collection "messages".
            if (path.length() % 2 == 0) {
                parentPath = path
                from = emptyList()
            } else {
                parentPath = ResourcePath(path.segments.subList(0, path.length() - 1))
                from = listOf(CollectionSelector(path.lastSegment(), false))
            }
        }
        // With several filters, they are wrapped in one AND composite.
        val where = when (query.filters.size) {
            0 -> null
            1 -> encodeFilter(query.filters[0])
            else -> encodeFilter(CompositeFilter(query.filters, "AND"))
        }
        val orderBy = query.orderBy.map {
            // Direction 1 maps to ascending; any other value maps to descending.
            ProtoOrderBy(FieldReference(it.field.canonicalString()), if (it.direction == 1) ProtoOrderBy.Direction.ASCENDING else ProtoOrderBy.Direction.DESCENDING)
        }
        val structured = ProtoQuery(
            from,
            where,
            orderBy,
            if (query.limit != -1L) Int32Value(query.limit.toInt()) else null,
            query.startAt?.let { ProtoCursor(it.position, it.inclusive) },
            // The end bound is stored with its flag negated, as decoding expects.
            query.endAt?.let { ProtoCursor(it.position, !it.inclusive) },
        )
        // An empty parent gives just "<databaseId>/documents".
        return ProtoQueryTarget(encodeResourceName(databaseId, parentPath), structured)
    }

    companion object {
        @JvmStatic
        fun encodeTimestamp(timestamp: TimestampValue): Timestamp =
            Timestamp.newBuilder().setSeconds(timestamp.seconds).setNanos(timestamp.nanos).build()

        @JvmStatic
        fun decodeVersion(timestamp: Timestamp): SnapshotVersion =
            if (timestamp.seconds == 0L && timestamp.nanos == 0) SnapshotVersion.NONE
            else SnapshotVersion(TimestampValue(timestamp.seconds, timestamp.nanos))

        @JvmStatic
        fun encodeResourceName(databaseId: String, path: ResourcePath): String {
            val base = "$databaseId/documents"
            return if (path.isEmpty()) base else base + "/" + path.canonicalString()
        }

        /** The path of a resource name; it must start `projects/<p>/databases/<d>`. */
        @JvmStatic
        fun decodeResourceName(name: String): ResourcePath {
            val resource = ResourcePath.fromString(name)
            // The name needs at least four segments, with "projects" at index 0 and "databases" at
            // index 2.
            require(resource.length() >= 4 && resource.getSegment(0) == "projects" && resource.getSegment(2) == "databases") {
                "Tried to deserialize invalid key $resource"
            }
            return resource
        }

        /** The path after `.../documents`. */
        @JvmStatic
        fun extractLocalPath(resourceName: ResourcePath): ResourcePath {
            // Segment 4 must be "documents". For "projects/p/databases/d/documents/rooms/a",
            // dropping five segments leaves "rooms/a".
            require(resourceName.length() > 4 && resourceName.getSegment(4) == "documents") {
                "Tried to deserialize invalid key $resourceName"
            }
            return resourceName.popFirst(5)
        }

        @JvmStatic
        fun decodeFilter(proto: ProtoFilter): Filter {
            // A proto with no sub-filters is read as a field filter.
            if (proto.filters.isEmpty()) {
                return FieldFilter(DataField.fromServerFormat(proto.fieldPath ?: ""), proto.op, proto.value)
            }
            // Composite filters are decoded recursively and keep the proto's op.
            return CompositeFilter(proto.filters.map { decodeFilter(it) }, proto.op)
        }

        @JvmStatic
        fun encodeFilter(filter: Filter): ProtoFilter = when (filter) {
            is FieldFilter -> ProtoFilter(filter.field.canonicalString(), filter.op, filter.value, emptyList())
            is CompositeFilter -> ProtoFilter(null, filter.op, null, filter.filters.map { encodeFilter(it) })
            else -> throw IllegalArgumentException("Unknown filter $filter")
        }
    }
}
