package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The SQLite open helper that the database works through. */
class OpenHelper(delegate: SupportSQLiteOpenHelper) : SupportSQLiteOpenHelper by delegate
