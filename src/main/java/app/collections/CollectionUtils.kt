package app.collections

/** Collection helpers. */
object CollectionUtils {
    /** An unmodifiable copy of [items], in their order. */
    @JvmStatic
    fun copyOf(items: Collection<*>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList<Any?>(items))
}
