package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The configuration an open helper is made from: file name and open callback. */
class OpenHelperConfig(
    context: Context,
    name: String?,
    callback: SupportSQLiteOpenHelper.Callback,
    useNoBackupDirectory: Boolean,
) {
    @JvmField
    val configuration: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, false)
}
