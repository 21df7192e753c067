/*
 * Helpers that emit block results into collectors, plus a path that maps items to card states off
 * the main thread and then publishes them on Main.
 */
package app.auth.coroutines

import app.totp.TotpCardState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun flowTransformBlock(collector: FlowCollector<Any?>, value: Any?, block: suspend (Any?) -> Any?) {
    val emitted = block(value)
    collector.emit(emitted)
}

/** Emits the result of [block] applied to the first three values. */
internal suspend fun flowTransformBlockN(
    collector: FlowCollector<Any?>,
    values: Array<Any?>,
    block: suspend (Any?, Any?, Any?) -> Any?
) {
    // Only the first three values are read, and an array shorter than three throws.
    val emitted = block(values[0], values[1], values[2])
    collector.emit(emitted)
}

internal suspend fun persistItemsCoroutine(state: HomeViewModel, items: List<*>) {
    // Mapping runs on Default so the main thread is not blocked.
    val states = withContext(Dispatchers.Default) {
        mapKeysToStates(items, state)
    }
    withContext(Dispatchers.Main) {
        publishList(state, states as List<TotpCardState>)
    }
}
