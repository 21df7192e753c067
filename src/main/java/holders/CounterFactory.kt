/*
 * Builds a metrics snapshot; any kind other than 10 throws.
 */
package holders

import metrics.MetricsSnapshot

/** Kind 10: builds the snapshot of dropped-event counts. */
class CounterFactory(@JvmField val kind: Int) {
    fun build(counts: Map<String, List<MetricsSnapshot.DroppedCount>>): MetricsSnapshot {
        when (kind) {
            // A shallow copy, so keys added to counts later stay out of the snapshot while the
            // lists are shared.
            10 -> return MetricsSnapshot(LinkedHashMap(counts))
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
