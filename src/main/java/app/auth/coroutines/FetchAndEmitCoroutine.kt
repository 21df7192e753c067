package app.auth.coroutines

internal suspend fun fetchAndEmitCoroutine(host: StartupViewModel) {
    val resultSink = host.stateFlow
    val passwords = host.repository.getAllPasswords()
    // The fetched list replaces the sink's value in a single assignment.
    resultSink.value = passwords
}

/** The block that loadInitialData launches: loads every password into the view model's state. */
class FetchAndEmitCoroutine(
    private val host: StartupViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fetchAndEmitCoroutine(host)
}
