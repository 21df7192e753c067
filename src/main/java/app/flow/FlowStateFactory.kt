package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

object FlowStateFactory {
    /** A new state holder starting at [initial], backed by a kotlinx MutableStateFlow. */
    @JvmStatic
    fun create(initial: Any?): FlowStateSource = StateSource(MutableStateFlow(initial))

    private class StateSource(flow: MutableStateFlow<Any?>) : FlowStateSource, MutableStateFlow<Any?> by flow
}
