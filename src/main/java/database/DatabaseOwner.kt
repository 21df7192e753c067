package database

import androidx.room.RoomDatabase

/** A DAO: it runs its statements on [getDatabase]. */
interface DatabaseOwner {
    fun getDatabase(): RoomDatabase
}
