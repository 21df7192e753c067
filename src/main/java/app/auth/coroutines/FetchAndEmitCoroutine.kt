package app.auth.coroutines

internal suspend fun fetchAndEmitCoroutine(host: StartupViewModel) {
    val resultSink = host.stateFlow
    val passwords = host.repository.getAllPasswords()
    // The fetched list replaces the sink's value in a single assignment.
    resultSink.value = passwords
}
