/*
 * Writes export data to a chosen URI, run as a coroutine block whose invoke just calls write.
 * write opens an output stream through the screen's content resolver, lets the screen write into
 * it according to the spinner position, and finishes the screen after use has closed the stream,
 * even when no stream could be opened.
 */
package app.screens

import android.net.Uri
import android.util.Log
import com.example.my.project.authenticator.ui.activities.ExportScreen
import com.example.my.project.authenticator.ui.custom.CustomSpinner
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ExportWriteTask(
    private val screen: ExportScreen,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    /** The form CallbackAdapter launches: the task as a coroutine block. */
    constructor(screen: ExportScreen, uri: Uri, completion: Continuation<*>?) : this(screen, uri)

    override suspend fun invoke(scope: CoroutineScope) = write()

    suspend fun write() {
        val resolver = screen.contentResolver
        if (resolver == null) {
            screen.finish()
            return
        }

        resolver.openOutputStream(uri)?.use { outStream ->
            Log.d(
                "ExportScreen",
                "setupOutputStreamLauncher: " + (screen.binding.spinner as CustomSpinner)
                    .selectedItemPosition
            )
            // Position 0 passes 0 to writeData, positions 1 and 2 both pass 2, and any other
            // position writes nothing.
            when ((screen.binding.spinner as CustomSpinner).selectedItemPosition) {
                0 -> screen.writeData(0, outStream)
                1, 2 -> screen.writeData(2, outStream)
            }
        }
        screen.finish()
    }
}
