package app.userdata

/** How user data reaches the store: set, merged set, update, a query argument, or an array argument. */
enum class UserDataSource {
    SET,
    MERGE_SET,
    UPDATE,
    ARGUMENT,
    ARRAY_ARGUMENT,
}
