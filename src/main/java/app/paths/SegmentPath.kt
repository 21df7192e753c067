package app.paths

import app.fields.DataFieldBase

/** A slash-separated resource path, such as `users/alice/keys`. */
class SegmentPath(segments: List<String>) : DataFieldBase(segments) {
    /** The path without its last segment. */
    fun parent(): SegmentPath = SegmentPath(segments.subList(0, segments.size - 1))

    override fun canonicalString(): String = segments.joinToString("/")
}
