package app.account.handlers

import android.view.View
import app.totp.ConfirmDialogHelper
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.HomeFragment

// Shows the loading overlay, then the dialog with its two actions.
suspend fun HomeFragment.showLoading() {
    val progress = binding.loading
    // The overlay is shown before the dialog opens, and this function never hides it.
    progress.setVisibility(View.VISIBLE)
    ConfirmDialogHelper.show(
        requireContext(), getString(R.string.syncing),
        { onLoadingConfirmed() },
        { onLoadingDismissed() }
    )
}
