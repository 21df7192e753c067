package metrics

/** The dropped-event counts read from the store: by log source, each reason with its count. */
class MetricsSnapshot(@JvmField val droppedByLogSource: Map<String, List<DroppedCount>>) {
    /** One reason for dropping events of a log source, and how many were dropped for it. */
    class DroppedCount(@JvmField val reason: Int, @JvmField val count: Long)

    companion object {
        @JvmField
        val stability: Int = 0
    }
}
