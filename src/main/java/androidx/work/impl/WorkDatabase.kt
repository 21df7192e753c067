package androidx.work.impl

import androidx.room.RoomDatabase
import androidx.work.impl.model.PreferenceDao

/** The database of scheduled background work; its preferences hold counters such as the next job id. */
abstract class WorkDatabase : RoomDatabase() {
    abstract fun preferenceDao(): PreferenceDao
}
