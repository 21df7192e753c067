/*
 * Inserts one row of name, value and digit count through the DAO's pooled statement inside a
 * database transaction.
 */
package app.auth.coroutines

import java.security.SecureRandom

internal suspend fun insertEntryCoroutine(store: HomeViewModel, digits: Int, name: String?, value: String?) {
    val random = SecureRandom()
    random.nextBytes(ByteArray(12))
    val dao = store.importUseCase.totpDao.database
    val database = dao.database
    // Throws if a suspending Room transaction is already open on this thread.
    database.assertNotSuspendingTransaction()
    val sharedSQLiteStatement = dao.pool.acquire()
    if (name == null) sharedSQLiteStatement.bindNull(1) else sharedSQLiteStatement.bindString(1, name)
    if (value == null) sharedSQLiteStatement.bindNull(2) else sharedSQLiteStatement.bindString(2, value)
    sharedSQLiteStatement.bindLong(3, digits.toLong())
    try {
        database.beginTransaction()
        try {
            sharedSQLiteStatement.executeInsert()
            database.setTransactionSuccessful()
        } finally {
            // If setTransactionSuccessful never ran, ending the transaction rolls the insert back.
            database.endTransaction()
        }
    } finally {
        // The statement goes back to the pool even when the insert throws.
        dao.pool.release(sharedSQLiteStatement)
    }
}
