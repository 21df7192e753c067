package app.compat

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

/** Context helpers. */
object ContextHelper {
    /** The app's directory that is left out of backups. */
    @JvmStatic
    fun getNoBackupFilesDir(context: Context): File? = ContextCompat.getNoBackupFilesDir(context)
}
