/*
 * Holds slash and backslash separators as UTF-8 bytes, and a default path built with slash twice.
 */
package paths

import buffers.MessagingEntryPoint
import buffers.ZipEntryPath

object PathConstants {
    @JvmField val DEFAULT = ZipEntryPath(PathSeparators.SLASH, PathSeparators.SLASH)
}

object PathSeparators {
    @JvmField val SLASH = MessagingEntryPoint("/".toByteArray())
    @JvmField val BACKSLASH = MessagingEntryPoint("\\".toByteArray())
}
