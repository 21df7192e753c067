package index

/** The order of a field in an index. */
enum class SortDirection {
    ORDER_UNSPECIFIED,
    ASCENDING,
    DESCENDING,
}
