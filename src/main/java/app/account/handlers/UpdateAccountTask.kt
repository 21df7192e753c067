/*
 * Runs the account update off the main thread and tells the user when it fails. A false result and
 * any exception other than cancellation both lead to the same failure toast. Exceptions are also
 * logged.
 */
package app.account.handlers

import android.util.Log
import utils.AdUtils
import app.totp.TotpCardState
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.updateAccount(
    accountName: String,
    secretKey: String,
    totpCardState: TotpCardState
) {
    try {
        // applyAccountUpdate runs on IO, and withContext then returns to the caller's context,
        // where the toasts are shown.
        val addTotpResult = withContext(Dispatchers.IO) { applyAccountUpdate(accountName, secretKey, totpCardState) }
        if (!addTotpResult) {
            AdUtils.showToast(
                this,
                requireActivity().getString(R.string.update_account_failed)
            )
        }
    } catch (e: Exception) {
        // A cancelled update (the screen was left) is no failure: it is passed on, with no toast.
        if (e is CancellationException) throw e
        Log.e("HomeFragment", "Error updating account: ${e.message}", e)
        AdUtils.showToast(
            this,
            requireActivity().getString(R.string.update_account_failed)
        )
    }
}
