package app.account.handlers

import android.content.Intent

/**
 * The default action shared by the backup and settings screens: given the intent of the premium
 * screen it marks it as opened for the cloud backup; given anything else (a dismissed dialog) it
 * does nothing, so the current backup state stays.
 */
object BackupDialogDefaults : (Any?) -> Unit {
    @JvmField
    val configure: BackupDialogDefaults = this

    override fun invoke(arg: Any?) {
        if (arg is Intent) intentSetup(arg)
    }

    @JvmStatic
    fun intentSetup(intent: Intent) {
        intent.putExtra("isFromBackup", true)
    }
}
