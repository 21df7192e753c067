package model

/** The fields of a document, by name. */
class ObjectValue(fields: Map<String, Any?>) {
    private val fields: Map<String, Any?> = LinkedHashMap(fields)

    constructor() : this(emptyMap())

    /** The fields as a map value. */
    fun getProto(): Value = Value(MapValue(fields))

    override fun equals(other: Any?): Boolean = other is ObjectValue && other.fields == fields

    override fun hashCode(): Int = fields.hashCode()

    override fun toString(): String = fields.toString()

    /** A value holding a map. */
    class Value(private val mapValue: MapValue) {
        fun getMapValue(): MapValue = mapValue
    }

    /** The entries of a map value. */
    class MapValue(private val fields: Map<String, Any?>) {
        fun getFieldsMap(): Map<String, Any?> = fields
    }

    companion object {
        @JvmStatic
        fun fromMap(fields: Map<String, Any?>): ObjectValue = ObjectValue(fields)
    }
}
