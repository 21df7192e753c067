package persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.Database
import sqlite.OpenHelper

/**
 * Bridges the generated database class (createTracker, createOpenHelper(DatabaseConfig), ...) to
 * RoomDatabase's own hooks.
 */
abstract class BaseDatabase : Database() {
    abstract fun createTracker(): TableObserverTracker

    abstract fun createOpenHelper(config: DatabaseConfig): OpenHelper

    open fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = emptyList<Any>()

    open fun getTypeConverters(): Map<*, *> = emptyMap<Any, Any>()

    override fun createInvalidationTracker(): InvalidationTracker = createTracker()

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        createOpenHelper(DatabaseConfig(config))

    @Suppress("UNCHECKED_CAST")
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        val specs: LinkedHashMap<*, *> = LinkedHashMap(autoMigrationSpecs)
        return getAutoMigrations(specs) as List<Migration>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        getTypeConverters() as Map<Class<*>, List<Class<*>>>

    /** Called by the schema callback once the database file is created. */
    fun onSchemaCreated(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /** Called by the schema callback once the database is open: the tracker and callbacks start. */
    fun onSchemaOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    /** Deletes every row of every table the tracker observes, in one transaction. */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in (invalidationTracker as TableObserverTracker).tables) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
