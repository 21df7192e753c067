@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.auth.coroutines

import java.util.concurrent.atomic.AtomicReference
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch

/** Collector whose handling of each emitted value is selected by [kind]. */
internal class FlowEmitAdapter(
    private val payload: Any,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any kind other than 0 or 1 goes to the channel branch, so payload must then be a
        // ProducerScope.
        when (kind) {
            0 -> {
                // Persists the emitted list without blocking the collector
                val store = payload as HomeViewModel
                store.viewModelScope.launch { persistItemsCoroutine(store, value as List<*>) }
            }
            // A payload that is not an AtomicReference throws ClassCastException here.
            1 -> (payload as AtomicReference<Any?>).set(value)
            // Null values are sent as the NULL surrogate, since channels cannot carry them
            else -> (payload as ProducerScope<Any>).channel.send(value ?: NULL)
        }
    }
}
