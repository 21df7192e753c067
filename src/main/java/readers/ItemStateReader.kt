package readers

/** Reads list items. */
interface ItemStateReader {
    fun getCount(item: Any?): Int

    fun isEnabled(item: Any?): Boolean
}
