/*
 * Saves an account only after checking that its secret is valid Base32. The insert is launched in
 * viewModelScope, and the screen then closes right away without waiting for insertAccount. An
 * invalid secret does nothing.
 */
package app.account.handlers

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import kotlinx.coroutines.launch

internal class SubmitAccountAction(
    private val captured: AccountsDetails, private val type: Int, private val name: String, private val base32Secret: String, private val tool: String
) : () -> Unit {
    override fun invoke() {
        val viewModel = captured.homeViewModel()
        if (viewModel.isValidBase32(base32Secret)) {
            try {
                viewModel.viewModelScope.launch {
                    viewModel.insertAccount(type, name, base32Secret)
                }
            } catch (e: IllegalArgumentException) {
                return
            }
            // Finishing and popping both run immediately after the launch, before the insert
            // finishes.
            captured.requireActivity().finish()
            captured.findNavController().popBackStack()
        }
    }

}
