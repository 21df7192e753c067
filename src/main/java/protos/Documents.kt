/*
 * Holds a stored document as a value built by a fluent builder; build copies the fields map,
 * keeping insertion order, so later puts don't change a built document.
 */
package protos

import com.google.protobuf.Timestamp

/** A stored document: its resource name, fields and update time. */
class DocumentProto(
    val name: String,
    val fieldsMap: Map<String, Any?>,
    val updateTime: Timestamp,
) {
    companion object {
        @JvmStatic
        fun newBuilder(): DocumentProtoBuilder = DocumentProtoBuilder()
    }
}

/** Builds a [DocumentProto]. */
class DocumentProtoBuilder {
    private var name = ""
    private val fields = LinkedHashMap<String, Any?>()
    private var updateTime = Timestamp.getDefaultInstance()

    fun setName(name: String): DocumentProtoBuilder = apply { this.name = name }

    /**
     * A later put of an existing field name overwrites its value.
     */
    fun putAllFields(values: Map<String, Any?>): DocumentProtoBuilder = apply { fields.putAll(values) }

    fun setUpdateTime(time: Timestamp): DocumentProtoBuilder = apply { updateTime = time }

    fun build(): DocumentProto = DocumentProto(name, LinkedHashMap(fields), updateTime)
}
