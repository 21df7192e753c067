package app.listeners

import androidx.navigation.fragment.findNavController
import app.totp.AdsState
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import utils.AdUtils

/**
 * End of the settings screen's Google sign-in for the account [id]: signed in, the home list follows
 * the new user and the backup screen opens; failed, the user gets the login-failed message.
 */
class SignInCompleteListener(private val id: String, private val screen: SettingScreen) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        // Another user's accounts: the home list searches again.
        if (task.isSuccessful) AdsState.version.value++
        if (!screen.isAdded) return
        if (task.isSuccessful) {
            screen.findNavController().navigate(R.id.account_section)
        } else {
            AdUtils.showMessage(screen, screen.getString(R.string.login_failed_message))
        }
    }
}
