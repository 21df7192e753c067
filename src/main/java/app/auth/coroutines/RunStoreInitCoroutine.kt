/*
 * Starts the home view model's timer and does nothing else.
 */
package app.auth.coroutines

internal suspend fun runStoreInitCoroutine(store: HomeViewModel) {
    store.startTimer()
}
