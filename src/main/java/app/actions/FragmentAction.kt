package app.actions

import androidx.credentials.CredentialManager
import androidx.lifecycle.lifecycleScope
import app.account.handlers.authSyncSuspendAction
import app.callback.ActionCallback
import app.tasks.ReflectionAccessor
import app.totp.AdsState
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

/**
 * A confirmed dialog action of a fragment. Kind 11 logs the backup screen out: the Firebase session
 * ends, the credential providers forget the sign-in, the cloud backup is turned off, and the screen
 * is left.
 */
class FragmentAction(private val fragment: Any, private val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        if (kind == 11) {
            val screen = fragment as BackupFragment
            (screen.auth ?: FirebaseAuth.getInstance()).signOut()
            AdsState.setBackupEnabled(false)
            AdsState.version.value++
            if (screen.isAdded) {
                val credentials = CredentialManager.create(screen.requireContext())
                screen.requireActivity().lifecycleScope.launch { credentials.authSyncSuspendAction() }
                screen.binding.backupSwitch.isChecked = false
                ReflectionAccessor.findNavController(screen).navigateUp()
            }
        }
        return Unit
    }
}
