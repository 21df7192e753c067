package persistence

import android.content.Context
import androidx.room.DatabaseConfiguration
import sqlite.OpenHelper
import sqlite.OpenHelperConfig

/** Room's DatabaseConfiguration as the generated database class reads it. */
class DatabaseConfig(@JvmField val configuration: DatabaseConfiguration) {
    @JvmField
    val context: Context = configuration.context

    @JvmField
    val name: String? = configuration.name

    @JvmField
    val openHelperFactory: Factory = Factory(configuration)

    /** Opens the SQLite helper through the factory the database was built with. */
    class Factory(private val configuration: DatabaseConfiguration) {
        fun create(config: OpenHelperConfig): OpenHelper =
            OpenHelper(configuration.sqliteOpenHelperFactory.create(config.configuration))
    }
}
