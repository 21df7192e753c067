package model

import app.fields.DataFieldBase

/** A slash-separated path of collections and documents, such as `users/alice`. */
class ResourcePath(segments: List<String>) : DataFieldBase(segments) {
    fun append(segment: String): ResourcePath = ResourcePath(segments + segment)

    fun append(path: ResourcePath): ResourcePath = ResourcePath(segments + path.segments)

    /** The path without its first [count] segments. */
    fun popFirst(count: Int): ResourcePath = ResourcePath(segments.subList(count, segments.size))

    override fun canonicalString(): String = segments.joinToString("/")

    companion object {
        @JvmField
        val EMPTY = ResourcePath(emptyList())

        @JvmStatic
        fun fromString(path: String): ResourcePath = ResourcePath(path.split('/').filter { it.isNotEmpty() })
    }
}
