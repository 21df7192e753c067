package app.screens

import android.net.Uri
import com.example.my.project.authenticator.ui.activities.ImportExportScreen

internal suspend fun ImportExportScreen.readImportFile(uri: Uri) {
    // A null resolver or a null stream returns without importing; use closes the stream
    // afterwards.
    val input = contentResolver?.openInputStream(uri) ?: return
    input.use {
        if (viewModel.parseImportFile(input).not()) {
            viewModel.importKeys(null)
        }
    }
}
