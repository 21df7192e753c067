package app.account.handlers

import com.example.my.project.authenticator.ui.fragments.VaultFragment

// Collects the view model state; the collection never completes.
suspend fun vaultCollectorCoroutine(fragment: VaultFragment) {
    // Kind 0 handles state updates; vaultFlowCoroutine uses kind 1 for events.
    fragment.viewModelDelegate.value
        .uiState
        .collect(VaultUpdateCallback(fragment, 0))
}
