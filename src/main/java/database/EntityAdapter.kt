package database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import sqlite.SqlStatement

/**
 * A DAO's write statement for one entity: an insert ([kind] 1, run by [l]) or a delete or update
 * ([kind] 0, run by [k]). Subclasses give the SQL and bind the entity's columns.
 */
abstract class EntityAdapter(database: RoomDatabase, @JvmField val adapterKind: Int) : SharedSQLiteStatement(database) {
    abstract fun bind(statement: SqlStatement, value: Any?)

    /** Inserts the entity; returns the new row id. */
    fun l(value: Any?): Long {
        val stmt = acquire()
        try {
            bind(SqlStatement(stmt), value)
            return stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    /** Runs the delete or update for the entity; returns the number of rows changed. */
    fun k(value: Any?): Int {
        val stmt = acquire()
        try {
            bind(SqlStatement(stmt), value)
            return stmt.executeUpdateDelete()
        } finally {
            release(stmt)
        }
    }
}
