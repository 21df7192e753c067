package app.actions

import app.callback.ActionCallback
import app.tasks.ReflectionAccessor
import app.totp.AdsState
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import com.google.firebase.auth.FirebaseAuth

/**
 * A confirmed dialog action of a fragment. Kind 11 logs the backup screen out: the Firebase session
 * ends, the cloud backup is turned off, and the screen is left.
 */
class FragmentAction(private val fragment: Any, private val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        if (kind == 11) {
            val screen = fragment as BackupFragment
            (screen.auth ?: FirebaseAuth.getInstance()).signOut()
            AdsState.setBackupEnabled(false)
            if (screen.isAdded) {
                screen.binding.backupSwitch.isChecked = false
                ReflectionAccessor.findNavController(screen).navigateUp()
            }
        }
        return Unit
    }
}
