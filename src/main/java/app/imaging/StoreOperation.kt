package app.imaging

import android.database.sqlite.SQLiteDatabase
import eventstore.SqlEventStorage
import futures.Transformer

/** Kind 2: deletes the stored events older than [cutoff] (ms) and gives how many went. */
class StoreOperation(@JvmField val storage: SqlEventStorage, @JvmField val cutoff: Long, @JvmField val kind: Int) : Transformer {
    override fun apply(value: Any?): Any? {
        val db = value as SQLiteDatabase
        when (kind) {
            2 -> return db.delete("events", "timestamp_ms < ?", arrayOf(cutoff.toString()))
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
