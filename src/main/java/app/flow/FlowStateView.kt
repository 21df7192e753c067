package app.flow

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow, for code that reads its current value ([source].value, or [keys].value). */
class FlowStateView<T>(@JvmField val source: StateFlow<T>) {
    val keys: StateFlow<T> get() = source
}
