package app.account.handlers

import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import app.crypto.FirestoreAccountStore
import app.totp.AdsState
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import utils.AdUtils

/** The settings screen's account action: [invoke] asks to confirm before the cloud backup is deleted. */
class SettingScreenSuspendAction(private val screen: SettingScreen) {
    suspend operator fun invoke() = screen.settingScreenSuspendAction()
}

/**
 * The backup screen's dialog actions. Kind 2 (the "turn off backup" confirmation) turns the backup
 * off and shows it on the switch.
 */
class BackupActionLambda(private val fragment: BackupFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (kind == 2) {
            AdsState.setBackupEnabled(false)
            if (fragment.isAdded) fragment.binding.backupSwitch.isChecked = false
        }
    }
}

val SettingScreen.firebaseAuth: FirebaseAuth get() = FirebaseAuth.getInstance()

val BackupFragment.firebaseAuth: FirebaseAuth
    get() = auth ?: FirebaseAuth.getInstance().also { auth = it }

/**
 * Deletes the signed-in user's backup document (collection "accounts", document named by the user id)
 * and turns the backup off. With no signed-in user there is nothing to delete.
 */
fun SettingScreen.deleteRemoteBackup() {
    val userId = AdsState.get()
    if (userId.isEmpty()) return
    FirestoreAccountStore().firestore.collection("accounts").document(userId).delete()
        .addOnCompleteListener { task ->
            if (task.isSuccessful) AdsState.setBackupEnabled(false)
            else Log.d("SettingScreen", "deleteRemoteBackup: ${task.exception?.message}")
        }
}

/**
 * Asks the credential manager for a Google ID token and hands the credential to the backup screen's
 * sign-in branch (BackupFragmentCallback kind 2). With no account on the device the request fails and
 * the user gets the login-failed message.
 */
suspend fun BackupFragment.runBackupSuspend(credentialManager: CredentialManager) {
    val ctx = requireContext()
    val clientIdRes = ctx.resources.getIdentifier("default_web_client_id", "string", ctx.packageName)
    val option = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(false)
        .setServerClientId(if (clientIdRes != 0) ctx.getString(clientIdRes) else ctx.packageName)
        .build()
    val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
    try {
        val result = credentialManager.getCredential(requireActivity(), request)
        BackupFragmentCallback(this, 2).invoke(GoogleIdTokenCredential.createFrom(result.credential.data))
    } catch (e: GetCredentialException) {
        Log.d("BackupFragment", "sign-in failed: ${e.message}")
        if (isAdded) AdUtils.showMessage(this, getString(R.string.login_failed_message))
    }
}
