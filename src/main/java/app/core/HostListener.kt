package app.core

import app.events.AnalyticsEventSink
import app.provider.ReadyListener
import app.storage.Store

/**
 * Takes the provided value into its host (a ComponentHost, reached through its public fields `store`, `items` and
 * `pool`): a [Store] replaces the host's store, and the handlers held so far (the old store's and the host's pending
 * items) are registered with it; a [AnalyticsEventSink] replaces the host's event pool.
 */
class HostListener(private val host: Any) : ReadyListener {
    private fun field(name: String) = host.javaClass.getField(name)

    override fun onReady(value: Any?) {
        synchronized(host) {
            if (value is Store) {
                val old = field("store").get(host) as Store
                for (handler in old.handlers()) {
                    value.register(handler)
                }
                val items = field("items").get(host) as MutableList<*>
                for (item in items) {
                    if (item != null) value.register(item)
                }
                items.clear()
                field("store").set(host, value)
            }
            if (value is AnalyticsEventSink) {
                field("pool").set(host, value)
            }
        }
    }
}
