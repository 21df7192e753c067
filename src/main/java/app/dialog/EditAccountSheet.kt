/*
 * Builds and shows one account's edit sheet from an activity. The layout's views are gathered into
 * one binding shared by the rename listener and the code observer. Delete runs only after an alert
 * dialog confirms it. While the sheet is showing, the view model's home state feeds the observer,
 * which is detached when the sheet is dismissed.
 */
package app.dialog

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.account.handlers.AccountDeleteCallback
import app.account.handlers.AccountRenameCallback
import app.auth.coroutines.HomeViewModel
import app.totp.HomeState
import app.totp.TotpCardState
import com.example.my.project.authenticator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import databinding.HowToWorkBinding

/**
 * The account's edit sheet: its code and countdown, kept fresh from the home state while the sheet
 * shows (AccountOtpObserver), the code's two copy buttons (CopyAccountListener), its name with the
 * rename (SheetActionListener kind 0 hands it to [onRename]) and the delete, asked first, that
 * DeleteConfirmListener hands to [onDelete].
 */
fun FragmentActivity.showEditAccountBottomSheet(
    account: TotpCardState,
    viewModel: HomeViewModel,
    onRename: AccountRenameCallback,
    onDelete: AccountDeleteCallback,
) {
    val bottomSheetDialog = BottomSheetDialog(this)
    // Inflated with no parent and not attached; the dialog takes the view later through
    // setContentView.
    val root = layoutInflater.inflate(R.layout.bottom_sheet_edit_account, null, false) as ViewGroup
    val binding = HowToWorkBinding(root)
    binding.codeText = root.findViewById(R.id.codeText)
    binding.progressView = root.findViewById(R.id.progressView)
    binding.primaryAction = root.findViewById(R.id.primaryAction)
    binding.secondaryAction = root.findViewById(R.id.secondaryAction)
    // The name field starts with the account's current name, so the rename edits it.
    binding.nameInput = root.findViewById<TextInputEditText>(R.id.nameInput).apply { setText(account.name) }
    root.findViewById<View>(R.id.renameAction).setOnClickListener(SheetActionListener(binding, this, onRename, bottomSheetDialog))
    // Its onClick runs only from the positive button of the confirmation dialog below, never from
    // the delete view directly.
    val confirm = DeleteConfirmListener(onDelete, account, bottomSheetDialog)
    root.findViewById<View>(R.id.deleteAction).setOnClickListener { view ->
        AlertDialog.Builder(this)
            .setMessage(R.string.delete)
            .setPositiveButton(R.string.delete) { _, _ -> confirm.onClick(view) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
    // The observer is cast to the Observer type of home state that the LiveData takes.
    @Suppress("UNCHECKED_CAST")
    val observer = AccountOtpObserver(account, binding, this, bottomSheetDialog) as Observer<HomeState>
    // The activity is the lifecycle owner, so updates also stop when the activity is destroyed.
    viewModel.liveData.observe(this, observer)
    // Without this removal, the observer would keep updating a closed sheet for as long as the
    // activity lives.
    bottomSheetDialog.setOnDismissListener { viewModel.liveData.removeObserver(observer) }
    // The content is set before show, so the sheet opens with its views in place.
    bottomSheetDialog.setContentView(root)
    bottomSheetDialog.show()
}
