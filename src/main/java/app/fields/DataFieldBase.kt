package app.fields

/** A path made of segments, such as a document field path. */
abstract class DataFieldBase(@JvmField val segments: List<String>) {
    fun isEmpty(): Boolean = segments.isEmpty()

    fun length(): Int = segments.size

    fun getSegment(index: Int): String = segments[index]

    fun lastSegment(): String = segments[segments.size - 1]

    /** The path as written in queries and messages. */
    abstract fun canonicalString(): String

    override fun toString(): String = canonicalString()

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as DataFieldBase).segments == segments

    override fun hashCode(): Int = javaClass.hashCode() * 31 + segments.hashCode()
}
