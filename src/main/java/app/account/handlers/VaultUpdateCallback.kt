package app.account.handlers

import com.example.my.project.authenticator.ui.fragments.VaultFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the vault screen: kind 0 receives the view model's state (the list of entries) and
 * shows it; kind 1 receives the screen's events (whether ads may be shown) and hands them to
 * VaultActionLambda kind 0.
 */
class VaultUpdateCallback(
    private val fragment: VaultFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> fragment.showPasswords(value as? List<*> ?: emptyList<Any?>())
            else -> VaultActionLambda(fragment, 0).invoke(value as Boolean)
        }
    }
}
