/*
 * Routes callbacks for one BackupFragment by switchId, casting the single untyped input to the
 * type that branch expects. Id 0 takes a Boolean and either shows the native ad or hides the ad
 * frame. Id 1 checks AdUtils.isAvailable, signs out of Firebase, then launches runBackupSuspend
 * with a new CredentialManager. Any other id takes a Google ID token credential, exchanges it for
 * a Firebase credential and signs in, with BackupSignInListener handling completion.
 */
package app.account.handlers

import android.view.View
import androidx.credentials.CredentialManager
import androidx.lifecycle.lifecycleScope
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.launch
import utils.AdUtils

class BackupFragmentCallback(
    private val fragment: BackupFragment,
    private val switchId: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val fragment = this.fragment
        when (switchId) {
            0 -> {
                // A caller passing the wrong type for this id gets a ClassCastException, as in
                // every branch.
                val isAdAvailable = input as Boolean
                if (isAdAvailable) {
                    fragment.showNativeAd()
                } else {
                    fragment.binding.adFrame.visibility = View.GONE
                }
                return
            }
            1 -> {
                val view = input as View
                val activity = fragment.requireActivity()
                // When this is false, the user sees the no-internet message and nothing is signed
                // out.
                if (!AdUtils.isAvailable(activity)) {
                    AdUtils.showMessage(fragment, fragment.getString(R.string.no_internet))
                    return
                }
                fragment.firebaseAuth.signOut()
                val signalHelper = CredentialManager.create(fragment.requireContext())
                // Because the coroutine is in the fragment's lifecycle scope, it is cancelled when
                // that lifecycle is destroyed.
                fragment.lifecycleScope.launch { fragment.runBackupSuspend(signalHelper) }
                return
            }
            else -> {
                val result = input as GoogleIdTokenCredential
                val email = result.id
                println("Signed in as: $email")
                // Only the ID token is exchanged; the access-token argument is null.
                val credential = GoogleAuthProvider.getCredential(result.idToken, null)
                fragment.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(fragment.requireActivity(), com.example.my.project.authenticator.core.services.BackupSignInListener(0, email, fragment))
                return
            }
        }
    }
}
