/*
 * Opens the picked file through the content resolver and passes the stream to the view model for
 * parsing. When parsing returns false, importKeys is called with null.
 */
package app.screens

import android.net.Uri
import com.example.my.project.authenticator.ui.activities.ImportExportScreen

internal suspend fun ImportExportScreen.readImportFile(uri: Uri) {
    // Returns silently, with no import, when there is no resolver or the stream cannot be opened.
    val input = contentResolver?.openInputStream(uri) ?: return
    input.use {
        if (viewModel.parseImportFile(input).not()) {
            viewModel.importKeys(null)
        }
    }
}

/** The picked file's read ([readImportFile]) as the coroutine block that CallbackAdapter kind 18 launches. */
class ImportExportReader(
    private val screen: ImportExportScreen,
    private val uri: Uri
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(screen: ImportExportScreen, uri: Uri, completion: kotlin.coroutines.Continuation<*>?) : this(screen, uri)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = screen.readImportFile(uri)
}
