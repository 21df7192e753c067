package app.integration

import app.fontinfo.FontInfo
import app.typeface.StyleReader

/** Kind 9: reads the style of fonts served by a font provider. [owner] is the typeface loader that asks. */
class FontStyleReader(@JvmField val owner: Any?, @JvmField val kind: Int) : StyleReader {
    override fun getWeight(candidate: Any?): Int = (candidate as FontInfo).weight

    override fun isItalic(candidate: Any?): Boolean = (candidate as FontInfo).italic
}
