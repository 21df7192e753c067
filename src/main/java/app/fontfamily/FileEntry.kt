package app.fontfamily

/** One font file of a font family resource. */
class FileEntry(
    @JvmField val fileName: String,
    @JvmField val weight: Int,
    @JvmField val italic: Boolean,
    @JvmField val resourceId: Int,
)
