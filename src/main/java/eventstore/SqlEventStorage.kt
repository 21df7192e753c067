package eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import futures.Transformer

/**
 * The event store in SQLite: tables `transport_contexts` (_id, backend_name, priority, extras), `events`
 * (context_id, timestamp_ms, ...), `log_event_dropped` (log_source, reason, events_dropped_count) and
 * `global_log_event_state` (last_metrics_upload_ms).
 */
class SqlEventStorage(
    private val helper: SQLiteOpenHelper,
    @JvmField val clock: Any,
    @JvmField val config: StorageConfig,
) : EventStorage, HealthMetricsStorage {
    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    /** Runs [step] with the database inside one transaction; a failing step rolls it back. */
    fun inTransaction(step: Transformer): Any? {
        val db = getDatabase()
        db.beginTransaction()
        try {
            val result = step.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /** Reads [cursor] with [reader] and closes it. */
        @JvmStatic
        fun withCursor(cursor: Cursor, reader: Transformer): Any? {
            try {
                return reader.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
