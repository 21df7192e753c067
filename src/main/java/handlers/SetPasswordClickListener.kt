package handlers

import android.view.View
import com.example.my.project.authenticator.ui.fragments.SetPasswordFragment
import databinding.SetPasswordBinding

/** An eye toggle of the password screen: [index] 0 shows or hides the current password, 1 the new one, 2 the confirmation. */
class SetPasswordClickListener(
    private val fragment: SetPasswordFragment,
    private val binding: SetPasswordBinding,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> SetPasswordFragment.togglePasswordVisibility(binding.etCurrentPassword, binding.currentPasswordToggle)
            1 -> SetPasswordFragment.togglePasswordVisibility(binding.etNewPassword, binding.newPasswordToggle)
            else -> SetPasswordFragment.togglePasswordVisibility(binding.etConfirmPassword, binding.confirmPasswordToggle)
        }
    }
}
