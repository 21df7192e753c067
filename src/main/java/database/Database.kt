package database

import androidx.room.RoomDatabase

/** The app's Room database base: the DAOs take it and check it before they read. */
abstract class Database : RoomDatabase() {
    /** Room's check that a blocking query does not run inside a suspending transaction. */
    fun assertQueryAllowed() {
        assertNotSuspendingTransaction()
    }
}
