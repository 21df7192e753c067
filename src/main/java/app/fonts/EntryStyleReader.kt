package app.fonts

import app.fontfamily.FileEntry
import app.typeface.StyleReader

/** Kind 6: reads the style of the font files of a family resource. [owner] is the typeface loader that asks. */
class EntryStyleReader(@JvmField val owner: Any?, @JvmField val kind: Int) : StyleReader {
    override fun getWeight(candidate: Any?): Int = (candidate as FileEntry).weight

    override fun isItalic(candidate: Any?): Boolean = (candidate as FileEntry).italic
}
