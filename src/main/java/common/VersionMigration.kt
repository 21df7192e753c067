package common

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The database's schema steps, chosen by [kind]: 7 moves version 1 to 2 (categories), 8 moves 2 to
 * 3 (the password vault), 9 moves 3 to 4 (encrypted secrets and the owner's email).
 */
class VersionMigration(@JvmField val kind: Int) : Migration(kind - 6, kind - 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (kind) {
            7 -> {
                db.execSQL(SchemaCallback.CREATE_TABLES[1])
                addColumn(db, "totp", "category", "TEXT")
            }
            8 -> db.execSQL(SchemaCallback.CREATE_TABLES[2])
            else -> {
                addColumn(db, "totp", "email", "TEXT")
                addColumn(db, "totp", "secret", "BLOB")
                addColumn(db, "totp", "iv", "BLOB")
            }
        }
    }

    /** Adds the column only when the table lacks it, so a step can be run on a partial schema. */
    private fun addColumn(db: SupportSQLiteDatabase, table: String, column: String, type: String) {
        db.query("PRAGMA table_info(`$table`)").use { cursor ->
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            while (cursor.moveToNext()) {
                if (cursor.getString(nameIndex) == column) {
                    return
                }
            }
        }
        db.execSQL("ALTER TABLE `$table` ADD COLUMN `$column` $type")
    }
}
