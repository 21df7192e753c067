/*
 * Collects the fragment's event flow into a VaultUpdateCallback built with 1, until the flow ends.
 */
package app.account.handlers

import com.example.my.project.authenticator.ui.fragments.VaultFragment

suspend fun vaultFlowCoroutine(fragment: VaultFragment) {
    fragment.eventFlow
        .collect(VaultUpdateCallback(fragment, 1))
}
