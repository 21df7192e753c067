/*
 * Saves the checked imported keys and opens MainActivity in a fresh task. When no key is checked,
 * it shows a prompt instead.
 */
package app.screens

import android.app.ActivityOptions
import android.content.Intent
import com.example.my.project.authenticator.ui.activities.ImportScreen
import com.example.my.project.authenticator.ui.activities.MainActivity
import messages.MessageUtils

internal suspend fun ImportScreen.confirmSelection() {
    val selected = viewModel.importedKeys.filter { it.checked }
    if (selected.isEmpty()) {
        MessageUtils.showMessage(this, "Please Select any one")
        return
    }

    viewModel.saveImportedKeys()

    startActivity(
        Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK removes the existing task, so Back cannot return
            // to the import screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        },
        ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
    )

    // The key list is emptied only after saving and launching.
    viewModel.importedKeys.clear()
}
