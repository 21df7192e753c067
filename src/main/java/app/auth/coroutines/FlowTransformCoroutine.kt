/*
 * Searches TOTPs with the triple's parts in the order third, first, second, and forwards each
 * result to the collector.
 */
package app.auth.coroutines

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun flowTransformSearch(state: HomeViewModel, collector: FlowCollector<Any?>, value: Triple<String, String, String>) {
    val search = state.repository.searchTotps(value.third, value.first, value.second)
    search.collect(collector)
}
