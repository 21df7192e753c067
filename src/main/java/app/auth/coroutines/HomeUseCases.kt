package app.auth.coroutines

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import java.util.WeakHashMap
import androidx.room.withTransaction
import app.data.db.CategoryRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import app.crypto.AesGcmCipher
import app.data.db.PasswordDaos
import app.data.db.TotpWriteTask
import app.sync.TotpRepository
import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity
import java.security.SecureRandom

/** The DAO behind the repository. */
internal val TotpRepository.database: app.data.db.TotpDao get() = dao

/** The Room database behind the password DAO. */
internal val PasswordDaos.database: androidx.room.RoomDatabase get() = db

/**
 * Stores a new key: the secret is encrypted with [cipher] under a fresh 12-byte IV, and the row is
 * inserted in one Room transaction. [isImport] marks keys that come from an import file.
 */
class AddKeyUseCase(
    @JvmField val totpDao: TotpRepository,
    private val cipher: AesGcmCipher,
    @JvmField val isImport: Boolean = false,
) {
    suspend operator fun invoke(
        id: Int,
        email: String,
        issuer: String,
        category: String,
        secret: ByteArray,
        accountName: String,
        secretBase32: String,
        shaStr: String,
        totpVsHop: String,
        filePath: String,
    ) {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val encrypted = cipher.encrypt(secret, iv)
        val entity = TotpDbEntity(
            id, email, category, accountName, issuer, shaStr, totpVsHop, filePath,
            secretBase32, encrypted, iv,
        )
        val dao = totpDao.dao
        // Kind 1 of the write task is the insert.
        val task = TotpWriteTask(dao, entity, 1)
        dao.database.withTransaction { task.executeWrite() }
    }

    /** [invoke] with the account's sequence number (or any value) stored as its owner. */
    suspend fun add(
        id: Int, owner: Any?, issuer: String, category: String, secret: ByteArray,
        accountName: String, secretBase32: String, shaStr: String, totpVsHop: String, filePath: String,
    ) = invoke(id, owner?.toString() ?: "", issuer, category, secret, accountName, secretBase32, shaStr, totpVsHop, filePath)
}

/** Holds the repository whose flows the home screen observes. */
class KeyFlowSource(@JvmField val dao: TotpRepository)

/** The categories, re-read whenever the Categories table changes. */
internal fun app.data.db.TotpDao.queryCategories(): Flow<List<CategoryRow>> {
    val db = database
    return CoroutinesRoom.createFlow(db, false, arrayOf("Categories"), Callable {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Categories", 0)
        val cursor = db.query(query, null)
        try {
            val idColumn = cursor.getColumnIndexOrThrow("id")
            val nameColumn = cursor.getColumnIndexOrThrow("categories")
            val rows = ArrayList<CategoryRow>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(CategoryRow(cursor.getInt(idColumn), if (cursor.isNull(nameColumn)) null else cursor.getString(nameColumn)))
            }
            rows
        } finally {
            cursor.close()
            query.release()
        }
    })
}

/** Runs the backup actions that the home screen hands over, off the main thread. */
class BackupActionHandler(@JvmField val helpers: Any?, @JvmField val cipher: AesGcmCipher) {
    suspend fun handle(event: Any?) {
        @Suppress("UNCHECKED_CAST")
        val action = event as () -> Any?
        withContext(Dispatchers.IO) { action() }
    }
}

private val insertStatements = WeakHashMap<app.data.db.TotpDao, SharedSQLiteStatement>()

/**
 * The shared statement that adds an account from its name, its Base32 secret (kept as text) and
 * its kind (1 for HOTP, else TOTP), bound as 1, 2 and 3; with no owner, every user's list shows it.
 */
internal val app.data.db.TotpDao.pool: SharedSQLiteStatement
    get() = synchronized(insertStatements) {
        insertStatements.getOrPut(this) {
            object : SharedSQLiteStatement(database) {
                override fun createQuery() =
                    "INSERT INTO `totp` (`email`,`category`,`name`,`issuer`,`shaStr`,`totpVsHop`,`filePath`,`secretKey`) " +
                        "VALUES ('','',?1,'','SHA1',CASE ?3 WHEN 1 THEN 'HOTP' ELSE 'TOTP' END,'',?2)"
            }
        }
    }
