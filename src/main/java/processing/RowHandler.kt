/*
 * Implements a transformer over a query cursor: apply walks every remaining row, appends each to
 * the caller-owned counts map, then hands that map to the factory.
 */
package processing

import android.database.Cursor
import eventstore.SqlEventStorage
import futures.Transformer
import holders.CounterFactory
import metrics.MetricsSnapshot

/**
 * Kind 10: reads rows of (log_source, reason, events_dropped_count) into [counts], grouped by log source, and gives
 * the snapshot that [factory] builds from them.
 */
class RowHandler(
    @JvmField val storage: SqlEventStorage,
    @JvmField val counts: MutableMap<Any?, Any?>,
    @JvmField val factory: CounterFactory,
    @JvmField val kind: Int,
) : Transformer {
    override fun apply(value: Any?): Any? {
        // Any input that isn't a Cursor throws ClassCastException.
        val cursor = value as Cursor
        when (kind) {
            10 -> {
                // Rows of a log source already in counts are appended after its existing entries,
                // in cursor order.
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    @Suppress("UNCHECKED_CAST")
                    val list = counts.getOrPut(logSource) { ArrayList<MetricsSnapshot.DroppedCount>() } as MutableList<MetricsSnapshot.DroppedCount>
                    list.add(MetricsSnapshot.DroppedCount(cursor.getInt(1), cursor.getLong(2)))
                }
                // An empty cursor leaves counts as it was.
                @Suppress("UNCHECKED_CAST")
                return factory.build(counts as Map<String, List<MetricsSnapshot.DroppedCount>>)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
