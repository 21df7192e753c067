package persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/** Room's invalidation tracker over the database's tables; also remembers their names. */
class TableObserverTracker(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) : InvalidationTracker(database, shadowTablesMap, viewTables, *tableNames) {
    @JvmField
    val tables: List<String> = tableNames.toList()
}
