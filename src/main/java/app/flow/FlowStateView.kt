package app.flow

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow, for code that reads its current value ([source].value). */
class FlowStateView(@JvmField val source: StateFlow<*>)
