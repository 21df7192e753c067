package sqlite

import androidx.sqlite.db.SupportSQLiteStatement

/** A compiled SQLite statement that adapters bind their entity's columns to. */
class SqlStatement(statement: SupportSQLiteStatement) : SupportSQLiteStatement by statement
