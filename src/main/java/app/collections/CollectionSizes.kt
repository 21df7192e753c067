package app.collections

object CollectionSizes {
    /** The size of [items] when it is a collection, else [default]. */
    @JvmStatic
    fun orDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
