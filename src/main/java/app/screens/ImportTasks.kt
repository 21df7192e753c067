package app.screens

import com.example.my.project.authenticator.ui.activities.ImportScreen
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Confirms the checked keys of an ImportScreen (confirmSelection), as a coroutine block for launch. */
class ImportSelectionContinuation(private val screen: ImportScreen, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.confirmSelection()
}

/** Imports an ImportScreen's file again with the password the user entered (refreshImport), as a coroutine block for launch. */
class PasswordImportTask(private val screen: ImportScreen, private val password: String?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.refreshImport(password)
}
