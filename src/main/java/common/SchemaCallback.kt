/*
 * Lays out the app's Room schema: createAllTables builds a new file from CREATE_TABLES and Room's
 * master table, onValidateSchema confirms that the three tables exist, and onCreate and onOpen
 * pass the connection to [database]'s hooks.
 */
package common

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import persistence.BaseDatabase

/**
 * Room's schema delegate for the app's database ([kind] 1): the `totp`, `Categories` and
 * `passwords` tables, at schema [version].
 */
class SchemaCallback(
    @JvmField val database: BaseDatabase,
    version: Int,
    @JvmField val kind: Int,
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (sql in CREATE_TABLES) {
            // IF NOT EXISTS in each statement lets these run even where some of the tables already
            // exist.
            db.execSQL(sql)
        }
        // Room compares the identity_hash stored here with its own on later opens, and INSERT OR
        // REPLACE keeps a single fixed-id row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffd6e7f39c1f3d976e033c5d69f720d8')")
    }

    /**
     * room_master_table is not dropped, so its hash row stays.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `totp`")
        db.execSQL("DROP TABLE IF EXISTS `Categories`")
        db.execSQL("DROP TABLE IF EXISTS `passwords`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.onSchemaCreated(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onSchemaOpened(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /** Every table the schema needs must be there after a migration. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The first table missing from sqlite_master ends the check with a failure that names it,
        // e.g. "passwords: table missing".
        for (table in listOf("totp", "Categories", "passwords")) {
            db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                if (!it.moveToFirst()) {
                    return RoomOpenHelper.ValidationResult(false, "$table: table missing")
                }
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /**
         * VersionMigration relies on this order, running entry 1 (Categories) and entry 2
         * (passwords) by index.
         */
        @JvmField
        val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `totp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `category` TEXT, `name` TEXT, `issuer` TEXT, `shaStr` TEXT, `totpVsHop` TEXT, `filePath` TEXT, `secretKey` TEXT, `secret` BLOB, `iv` BLOB)",
            "CREATE TABLE IF NOT EXISTS `Categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categories` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `passwords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `emailOrUsername` TEXT, `password` TEXT, `notes` TEXT, `profileImagePath` TEXT, `lastModified` INTEGER NOT NULL)",
        )
    }
}
