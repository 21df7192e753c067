package app.typeface

/** Reads the weight and slant of a font candidate. */
interface StyleReader {
    fun getWeight(candidate: Any?): Int

    fun isItalic(candidate: Any?): Boolean
}
