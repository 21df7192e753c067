package app.fontfamily

/** A font family resource: its font files. */
class FamilyEntry(@JvmField val entries: Array<FileEntry>)
