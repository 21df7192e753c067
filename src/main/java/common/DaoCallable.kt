/*
 * Runs a prepared Room query on the DatabaseOwner's database and maps each cursor row into a
 * PasswordEntity, returning the list. call owns both the cursor and the statement and releases
 * them in finally, whether the read succeeds or throws.
 */
package common

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import database.DatabaseOwner
import com.example.my.project.authenticator.otp.domain.entities.PasswordEntity
import java.util.concurrent.Callable

/**
 * A DAO's read, run on a database thread, chosen by [kind]: 2 reads the `passwords` rows of
 * [query] as [PasswordEntity]s. The statement is released once read.
 */
class DaoCallable(
    @JvmField val kind: Int,
    @JvmField val dao: DatabaseOwner,
    @JvmField val query: RoomSQLiteQuery,
) : Callable<Any?> {
    override fun call(): Any? {
        // Passing false skips copying the cursor into memory, and null means no cancellation
        // signal.
        val cursor = roomQuery(dao.getDatabase(), query, false, null)
        try {
            return readPasswords(cursor)
        } finally {
            cursor.close()
            // Releasing the query after the cursor closes returns the statement to Room's shared
            // pool. The same query object must not be used again once call has run.
            query.release()
        }
    }

    private fun readPasswords(cursor: Cursor): List<PasswordEntity> {
        // Column indexes are looked up by name once, before the loop. A missing column throws
        // IllegalArgumentException instead of reading the wrong column.
        val id = getColumnIndexOrThrow(cursor, "id")
        val name = getColumnIndexOrThrow(cursor, "name")
        val url = getColumnIndexOrThrow(cursor, "url")
        val user = getColumnIndexOrThrow(cursor, "emailOrUsername")
        val password = getColumnIndexOrThrow(cursor, "password")
        val notes = getColumnIndexOrThrow(cursor, "notes")
        val image = getColumnIndexOrThrow(cursor, "profileImagePath")
        val modified = getColumnIndexOrThrow(cursor, "lastModified")
        val rows = ArrayList<PasswordEntity>(cursor.count)
        // Text columns keep SQL NULL as null instead of whatever getString would return for it.
        fun text(i: Int) = if (cursor.isNull(i)) null else cursor.getString(i)
        // The cursor starts before the first row, so moveToNext visits every row. An empty result
        // gives an empty list.
        while (cursor.moveToNext()) {
            rows.add(
                PasswordEntity(
                    cursor.getInt(id), text(name), text(url), text(user), text(password), text(notes),
                    text(image), cursor.getLong(modified),
                )
            )
        }
        return rows
    }
}
