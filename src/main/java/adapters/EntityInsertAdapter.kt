package adapters

import androidx.room.RoomDatabase
import com.example.my.project.authenticator.otp.domain.entities.PasswordEntity
import database.EntityAdapter
import sqlite.SqlStatement

/**
 * A DAO's insert statement, chosen by [kind]: 7 inserts a vault row into `passwords` (id 0 makes
 * a new id). [owner] is the DAO that holds it.
 */
class EntityInsertAdapter(
    @JvmField val owner: Any,
    database: RoomDatabase,
    @JvmField val kind: Int,
) : EntityAdapter(database, 1) {

    override fun createQuery(): String =
        "INSERT OR ABORT INTO `passwords` (`id`,`name`,`url`,`emailOrUsername`,`password`,`notes`,`profileImagePath`,`lastModified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    override fun bind(statement: SqlStatement, value: Any?) {
        val entity = value as PasswordEntity
        statement.bindLong(1, entity.id.toLong())
        bindText(statement, 2, entity.name)
        bindText(statement, 3, entity.url)
        bindText(statement, 4, entity.emailOrUsername)
        bindText(statement, 5, entity.password)
        bindText(statement, 6, entity.notes)
        bindText(statement, 7, entity.profileImagePath)
        statement.bindLong(8, entity.lastModified)
    }

    private fun bindText(statement: SqlStatement, index: Int, text: String?) {
        if (text == null) statement.bindNull(index) else statement.bindString(index, text)
    }
}
