/*
 * Loads every row of the passwords table and turns each stored entity into the domain Password
 * model. When the database is open and already inside a transaction, the query runs on the
 * caller's thread. Otherwise the coroutine suspends while a job on the database's query dispatcher
 * runs the query, and the job's value or exception resumes the caller. Cancelling the caller also
 * cancels that job.
 */
package app.sync

import android.os.CancellationSignal
import app.data.db.PasswordDaos
import com.example.my.project.authenticator.otp.domain.entities.PasswordEntity
import com.example.my.project.authenticator.otp.domain.model.Password
import common.DaoCallable
import common.Preconditions2
import core.TransactionGuard
import androidx.room.RoomSQLiteQuery
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PasswordRepository(
    val database: PasswordDaos
) {
    suspend fun getAllPasswords(): List<Password> {
        // The query has no bind placeholders, so it is acquired with zero arguments.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM passwords", 0)
        val cancellationSignal = CancellationSignal()
        val callable = DaoCallable(2, database, query)
        val db = database.db
        // Already inside a transaction on an open database: run the query on the current thread
        val result = if (db.isOpenInternal && db.openHelper.writableDatabase.inTransaction()) {
            callable.call()
        } else {
            // The guard receives the caller's TransactionGuard element, which is null when the
            // context holds none.
            TransactionGuard.check(coroutineContext[TransactionGuard.Key])
            val dispatcher = Preconditions2.queryDispatcher(db)
            suspendCancellableCoroutine<Any?> { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        // Exceptions from the callable are passed to the suspended caller instead
                        // of staying inside the launched job.
                        continuation.resume(callable.call())
                    } catch (t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                }
                continuation.invokeOnCancellation {
                    cancellationSignal.cancel()
                    job.cancel()
                }
            }
        }
        // Only the Iterable part of this cast is checked at runtime; an element that is not a
        // PasswordEntity fails later inside map.
        @Suppress("UNCHECKED_CAST")
        val entities = result as Iterable<PasswordEntity>
        return entities.map { entity ->
            Password(
                id = entity.id,
                name = entity.name,
                url = entity.url,
                emailOrUsername = entity.emailOrUsername,
                password = entity.password,
                notes = entity.notes,
                profileImagePath = entity.profileImagePath,
                lastModified = entity.lastModified
            )
        }
    }

}
