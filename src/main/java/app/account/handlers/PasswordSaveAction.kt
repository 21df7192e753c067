/*
 * Acts as a no-argument callback that opens the add-password screen from the vault fragment with
 * the given Bundle and logs a pwd_save_click event. Kind 0 hides the keyboard before navigating;
 * any other kind navigates first and hides it afterwards.
 */
package app.account.handlers

import android.os.Bundle
import analytics.ScreenTracker
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.VaultFragment

class PasswordSaveAction(
    private val fragment: VaultFragment,
    private val args: Bundle,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.hideKeyboard()
                ScreenTracker.navigate(fragment.requireActivity(), R.id.addPasswordItemFragment, true, args)
                ScreenTracker.logEvent(fragment.requireActivity(), "pwd_save_click")
            }
            else -> {
                ScreenTracker.navigate(fragment.requireActivity(), R.id.addPasswordItemFragment, true, args)
                fragment.hideKeyboard()
                ScreenTracker.logEvent(fragment.requireActivity(), "pwd_save_click")
            }
        }
    }
}
