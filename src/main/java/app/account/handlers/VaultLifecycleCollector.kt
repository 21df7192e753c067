package app.account.handlers

import app.lifecycle.repeatWhileStarted
import com.example.my.project.authenticator.ui.fragments.VaultFragment

// Collects the vault state on the view's lifecycle.
suspend fun VaultFragment.collectVaultLifecycle() {
    // Runs on the view's lifecycle, not the fragment's, which can outlive its view.
    viewLifecycleOwner.lifecycle.repeatWhileStarted {
        collectVaultState(this)
    }
}
