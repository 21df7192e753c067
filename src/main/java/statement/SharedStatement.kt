package statement

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** A DAO's fixed SQL statement, compiled once and shared between calls. */
abstract class SharedStatement(database: RoomDatabase) : SharedSQLiteStatement(database)
