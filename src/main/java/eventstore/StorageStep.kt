/*
 * Runs one write step inside SqlEventStorage.inTransaction, so kind 0's delete and timestamp
 * update commit or roll back together.
 */
package eventstore

import android.database.sqlite.SQLiteDatabase
import clock.TimeSource
import futures.Transformer

/** Kind 0: after the metrics were uploaded, clears the dropped-event counts and records the upload time. */
class StorageStep(@JvmField val storage: SqlEventStorage, @JvmField val kind: Int) : Transformer {
    override fun apply(value: Any?): Any? {
        val db = value as SQLiteDatabase
        when (kind) {
            0 -> {
                db.compileStatement("DELETE FROM log_event_dropped").execute()
                val statement = db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms = ?")
                // Binds the storage clock's current time; if the clock is not a TimeSource, the
                // cast throws and the transaction rolls back.
                statement.bindLong(1, (storage.clock as TimeSource).getTime())
                statement.execute()
                return null
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
