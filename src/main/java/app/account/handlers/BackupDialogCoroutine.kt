package app.account.handlers

import app.totp.ConfirmDialogHelper
import com.example.my.project.authenticator.ui.fragments.BackupFragment

suspend fun backupDialogCoroutine(fragment: BackupFragment) {
    val c = fragment.requireContext()
    val t = fragment.getString(2132017726)
    // Kind 2 selects which BackupActionLambda branch runs on confirmation.
    ConfirmDialogHelper.showConfirmation(c, t, BackupActionLambda(fragment, 2), BackupDialogDefaults)
}
