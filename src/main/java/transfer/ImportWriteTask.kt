package transfer

import android.net.Uri
import com.example.my.project.authenticator.ui.activities.ImportScreen
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The import screen's read of its picked file (CallbackAdapter kind 19): the file is parsed into the
 * screen's view model; a file without a password is read at once and the list shows the keys found,
 * an encrypted one first asks for its password.
 */
class ImportWriteTask(
    private val screen: ImportScreen,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    constructor(screen: ImportScreen, uri: Uri, completion: Continuation<*>?) : this(screen, uri)

    override suspend fun invoke(scope: CoroutineScope) {
        val input = screen.contentResolver?.openInputStream(uri) ?: return
        if (input.use { screen.viewModel.parseImportFile(it) }) {
            screen.askPassword()
            return
        }
        screen.viewModel.importKeys(null)
        screen.refreshList(true)
    }
}
