/*
 * Asks the user to confirm turning off backup, using a BackupActionLambda built with 2 and the
 * default dialog settings.
 */
package app.account.handlers

import app.totp.ConfirmDialogHelper
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.BackupFragment

suspend fun backupDialogCoroutine(fragment: BackupFragment) {
    val context = fragment.requireContext()
    val message = fragment.getString(R.string.turn_off_backup_confirmation)
    ConfirmDialogHelper.showConfirmation(context, message, BackupActionLambda(fragment, 2), BackupDialogDefaults)
}
