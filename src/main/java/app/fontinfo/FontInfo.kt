package app.fontinfo

import android.net.Uri

/** A font that a font provider serves: where to read it, its weight and whether it is italic. */
class FontInfo(
    @JvmField val uri: Uri,
    @JvmField val weight: Int,
    @JvmField val italic: Boolean,
)
