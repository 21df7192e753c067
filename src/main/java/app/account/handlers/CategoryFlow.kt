package app.account.handlers

/**
 * The category-card click callback that HomeFragment hands to CategoryAdapter: it receives the
 * clicked category's name (CategoryRow.categories).
 */
fun interface CategoryFlow : (Any?) -> Any?
