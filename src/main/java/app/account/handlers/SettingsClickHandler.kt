/*
 * Reacts to a settings callback according to type. Type 0 ignores its argument: premium users go
 * to onAccountClick, and other users are sent to PremiumActivity. Any other type expects a
 * GoogleIdTokenCredential and uses it to sign in to Firebase, with SignInCompleteListener
 * receiving the result.
 */
package app.account.handlers

import android.app.ActivityOptions
import android.content.Intent
import app.listeners.SignInCompleteListener
import app.totp.AdsState
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.GoogleAuthProvider

internal class SettingsClickHandler(
    private val captured: SettingScreen, private val type: Int
) : (Any) -> Unit {

    override fun invoke(arg1: Any) {
        when (type) {
            0 -> if (AdsState.isPremium()) {
                captured.onAccountClick()
            } else {
                val activity = captured.requireActivity()
                val intent = Intent(activity, PremiumActivity::class.java)
                // The intent passes through BackupDialogDefaults.intentSetup before the activity
                // is started.
                BackupDialogDefaults.intentSetup(intent)
                // The custom fade-in and fade-out animations are passed as an options bundle.
                activity.startActivity(
                    intent,
                    ActivityOptions.makeCustomAnimation(
                        activity,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()
                )
            }

            else -> signIn(arg1 as GoogleIdTokenCredential)
        }
    }


    private fun signIn(credentials: GoogleIdTokenCredential) {
        val id = credentials.id
        println("Signed in as: $id")
        // The credential is built from the ID token alone, with a null access token.
        val credential = GoogleAuthProvider.getCredential(credentials.idToken, null)
        // The completion listener is tied to the activity, so Firebase drops it when that activity
        // stops.
        captured.firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(captured.requireActivity(), SignInCompleteListener(id, captured))
    }

}
