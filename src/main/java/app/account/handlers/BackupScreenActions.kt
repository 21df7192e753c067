package app.account.handlers

import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.Fragment
import app.crypto.FirestoreAccountStore
import app.totp.AdsState
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import utils.AdUtils

/**
 * The settings screen's sign-in for a signed-out user: the device's Google ID credential goes to the
 * screen's credential kind (SettingsClickHandler kind 1).
 */
class SettingScreenSuspendAction(private val screen: SettingScreen) {
    suspend operator fun invoke() {
        val credential = requestGoogleIdCredential(screen, CredentialManager.create(screen.requireContext()))
        if (credential != null) SettingsClickHandler(screen, 1).invoke(credential)
    }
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
 * sign-in branch (BackupFragmentCallback kind 2).
 */
suspend fun BackupFragment.runBackupSuspend(credentialManager: CredentialManager) {
    val credential = requestGoogleIdCredential(this, credentialManager)
    if (credential != null) BackupFragmentCallback(this, 2).invoke(credential)
}

/**
 * Asks the credential manager for a Google ID token for [fragment]'s sign-in. With no account on the
 * device the request fails, the user gets the login-failed message and the answer is null.
 */
suspend fun requestGoogleIdCredential(fragment: Fragment, credentialManager: CredentialManager): GoogleIdTokenCredential? {
    val ctx = fragment.requireContext()
    val clientIdRes = ctx.resources.getIdentifier("default_web_client_id", "string", ctx.packageName)
    val option = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(false)
        .setServerClientId(if (clientIdRes != 0) ctx.getString(clientIdRes) else ctx.packageName)
        .build()
    val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
    return try {
        val result = credentialManager.getCredential(fragment.requireActivity(), request)
        GoogleIdTokenCredential.createFrom(result.credential.data)
    } catch (e: GetCredentialException) {
        Log.d(fragment.javaClass.simpleName, "sign-in failed: ${e.message}")
        if (fragment.isAdded) AdUtils.showMessage(fragment, fragment.getString(R.string.login_failed_message))
        null
    }
}
