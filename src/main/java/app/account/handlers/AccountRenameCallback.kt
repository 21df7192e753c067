/*
 * Passes one result value to HomeFragment, acting as a callback for two cases chosen by kind. Kind
 * 0 expects a Throwable and reports the sync failure on the main thread. Any other kind expects
 * the new name as a String and starts the account update.
 */
package app.account.handlers

import androidx.lifecycle.lifecycleScope
import app.totp.TotpCardState
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountRenameCallback(
    private val fragment: HomeFragment,
    private val account: TotpCardState,
    private val kind: Int
) : app.callback.CoroutineFlow {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val e = p1 as Throwable
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch { fragment.onAccountSyncFailed(account) }
            }
            else -> {
                val newName = p1 as String
                val secretKey = account.secretKey
                // The card's stored secret key goes with the new name, so only the name is
                // changed.
                fragment.lifecycleScope.launch { fragment.updateAccount(newName, secretKey, account) }
            }
        }
    }
}
