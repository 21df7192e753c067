/*
 * Represents a document field path as a list of segments and turns it into text and back.
 * canonicalString joins the segments with dots, leaves identifier-like segments bare, and wraps
 * any other segment in backticks with backslashes and backticks escaped. fromServerFormat reads
 * that syntax back into segments. For example, the segments a and b.c print as a.`b.c`, and
 * parsing that text gives the same two segments.
 */
package app.fields

/**
 * The path of a field in a document, such as `address.city`. Segments that are not plain identifiers are quoted
 * with backticks in [canonicalString].
 */
class DataField(segments: List<String>) : DataFieldBase(segments) {
    override fun canonicalString(): String {
        val builder = StringBuilder()
        for ((index, segment) in segments.withIndex()) {
            if (index > 0) builder.append('.')
            // An identifier-like segment needs no quoting; any other segment, including an empty
            // one, is quoted.
            if (isPlain(segment)) {
                builder.append(segment)
            } else {
                // Backslashes are escaped first so that the escapes added before backticks are not
                // doubled; the segment a`b prints as `a\`b`.
                builder.append('`').append(segment.replace("\\", "\\\\").replace("`", "\\`")).append('`')
            }
        }
        return builder.toString()
    }

    companion object {
        @JvmField
        val EMPTY_PATH = DataField(emptyList())

        private fun isPlain(segment: String): Boolean {
            if (segment.isEmpty()) return false
            val first = segment[0]
            // A plain segment starts with a letter or underscore and continues with letters,
            // digits or underscores: _id1 stays bare, 1a becomes `1a`.
            if (first != '_' && !(first in 'a'..'z' || first in 'A'..'Z')) return false
            return segment.all { it == '_' || it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
        }

        /** Reads a path as the server writes it: segments split on dots, with backtick quoting and backslash escapes. */
        @JvmStatic
        fun fromServerFormat(path: String): DataField {
            val segments = ArrayList<String>()
            val current = StringBuilder()
            var i = 0
            var quoted = false
            while (i < path.length) {
                val c = path[i]
                when {
                    // The escaped character is copied as it is, even a dot or backtick, so a\.b is
                    // the single segment a.b.
                    c == '\\' -> {
                        require(i + 1 < path.length) { "Trailing escape character is not allowed" }
                        current.append(path[i + 1])
                        i++
                    }
                    // A dot outside backticks ends a segment; an empty segment here means a
                    // leading dot, two dots in a row, or an empty quoted segment.
                    c == '.' && !quoted -> {
                        require(current.isNotEmpty()) { "Invalid field path ($path). Paths must not be empty, begin with '.', end with '.', or contain '..'" }
                        segments.add(current.toString())
                        current.setLength(0)
                    }
                    // Backticks only switch quoting on and off and are never kept, so `b.c` reads
                    // as the segment b.c.
                    c == '`' -> quoted = !quoted
                    else -> current.append(c)
                }
                i++
            }
            // The last segment must also be non-empty, which rejects an empty path and a trailing
            // dot; an unclosed backtick is rejected after this check.
            require(current.isNotEmpty()) { "Invalid field path ($path). Paths must not be empty, begin with '.', end with '.', or contain '..'" }
            require(!quoted) { "Unterminated ` in path $path" }
            segments.add(current.toString())
            return DataField(segments)
        }
    }
}
