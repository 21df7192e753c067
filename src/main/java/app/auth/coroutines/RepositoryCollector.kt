package app.auth.coroutines

/**
 * Coroutine body that asks the view model's repository to fetch the remote config.
 */
internal class RepositoryCollector(
    private val viewModel: RemoteConfigViewModel
) {

    /**
     * Suspends until fetchRemoteConfig returns, and its exceptions reach the caller.
     */
    suspend fun invokeSuspend() {
        viewModel.remoteConfigRepository.fetchRemoteConfig()
    }
}
