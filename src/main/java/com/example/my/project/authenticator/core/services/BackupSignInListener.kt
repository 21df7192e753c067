package com.example.my.project.authenticator.core.services

import android.util.Log
import app.totp.AdsState
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import utils.AdUtils

/**
 * End of the backup screen's Google sign-in (kind 0) for [email]: signed in, the backup turns on, the
 * home list follows the new user and the screen shows the account; failed, the user gets the
 * login-failed message.
 */
class BackupSignInListener(private val kind: Int, private val email: String, private val fragment: BackupFragment) :
    OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (!task.isSuccessful) {
            Log.d("BackupFragment", "signInWithCredential failed for $email: ${task.exception?.message}")
            if (fragment.isAdded) AdUtils.showMessage(fragment, fragment.getString(R.string.login_failed_message))
            return
        }
        AdsState.setBackupEnabled(true)
        // Another user's accounts: the home list searches again.
        AdsState.version.value++
        if (!fragment.isAdded) return
        val binding = fragment.binding
        binding.backupSwitch.isChecked = true
        binding.emailText.text = AdsState.getUserEmail()
        binding.maskedEmailText.text = AdUtils.mask(AdsState.getUserEmail())
    }
}
