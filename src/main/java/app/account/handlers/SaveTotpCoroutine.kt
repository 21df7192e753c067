package app.account.handlers

import android.util.Log
import androidx.navigation.fragment.findNavController
import analytics.ScreenTracker
import utils.AdUtils
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountsDetails.saveTotpCoroutine(accountName: String, secret: String) {
    try {
        // The insert runs on the IO dispatcher, and the work after it resumes on the caller's
        // context, where the activity calls are made.
        val success = withContext(Dispatchers.IO) { addAccountCoroutine(accountName, secret) }
        // Only a successful save logs the event and closes the screen. A false result or an
        // exception keeps it open with a message.
        if (success) {
            requireActivity().apply {
                ScreenTracker.logEvent(this, "save_otp_click")
                this@saveTotpCoroutine.findNavController().popBackStack()
            }
        } else {
            AdUtils.showMessage(this, requireActivity().getString(R.string.save_failed))
        }
    } catch (e: Exception) {
        // A cancelled save (the screen was left) is no failure: it is passed on, with no message.
        if (e is CancellationException) throw e
        Log.e("AccountsDetails", "Error adding TOTP: ${e.message}", e)
        AdUtils.showMessage(this, requireActivity().getString(R.string.save_failed))
    }
}
