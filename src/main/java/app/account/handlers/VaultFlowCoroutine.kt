package app.account.handlers

import Y6.i_2
import Y6.k_2
import Y6.p_2
import com.example.my.project.authenticator.ui.fragments.VaultFragment

suspend fun vaultFlowCoroutine(fragment: VaultFragment) {
    // Events go to VaultUpdateCallback kind 1, separate from the kind 0 state updates.
    i_2(
        p_2(k_2(), fragment.eventFlow, null),
        2
    )
        .c(VaultUpdateCallback(fragment, 1))
}
