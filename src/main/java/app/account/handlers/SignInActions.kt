/*
 * Runs the two steps of Google sign-in for the settings screen as a one-argument callback. Kind 0
 * checks the network and then shows a confirmation dialog whose confirm action is a new kind-1
 * instance. Kind 1 turns the returned Google ID token credential into a Firebase credential and
 * signs in, and SignInCompleteListener receives the outcome.
 */
package app.account.handlers

import androidx.lifecycle.lifecycleScope
import utils.AdUtils
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import app.listeners.SignInCompleteListener
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import app.totp.ConfirmDialogHelper
import com.example.my.project.authenticator.R
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.launch

class SignInActions(
    private val owner: SettingScreen,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner
                if (!AdUtils.isNetworkAvailable(fragment.requireActivity())) {
                    AdUtils.showMessage(fragment, fragment.getString(R.string.network_unavailable))
                    return
                }
                fragment.lifecycleScope.launch {
                    // checkNotNull throws IllegalStateException if the fragment has detached by
                    // the time the coroutine runs.
                    val ctx = checkNotNull(fragment.context)
                    ConfirmDialogHelper.showConfirmation(
                        context = ctx,
                        message = fragment.getString(R.string.google_sign_in_confirmation),
                        onConfirm = SignInActions(owner, 1),
                        onDismiss = BackupDialogDefaults,
                    )
                }
            }
            else -> {
                // Throws ClassCastException unless handed a GoogleIdTokenCredential.
                val result = p1 as GoogleIdTokenCredential
                val displayName: String = result.id
                println("Signed in as: $displayName")
                // The null second argument means only the ID token is passed, with no access
                // token.
                val signInRequest = GoogleAuthProvider.getCredential(result.idToken, null)
                owner.firebaseAuth.signInWithCredential(signInRequest).addOnCompleteListener(SignInCompleteListener(displayName, owner))
            }
        }
    }
}
