/*
 * Shows a confirmation dialog with the delete-backup warning; the first callback runs
 * deleteRemoteBackup and the second does nothing.
 */
package app.account.handlers

import app.totp.ConfirmDialogHelper
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.SettingScreen

suspend fun SettingScreen.settingScreenSuspendAction() {
        ConfirmDialogHelper.show(
            requireContext(),
            getString(R.string.delete_backup_warning),
            { password -> deleteRemoteBackup() },
            { }
        )
}
