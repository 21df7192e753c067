/*
 * Runs a DetectTask with code 3 on the given row inside a Room transaction on the key flow
 * holder's DAO database.
 */
package app.auth.coroutines

import app.barcode.DetectTask
import androidx.room.withTransaction
import app.data.db.CategoryRow

internal suspend fun updateAccountCoroutine(store: HomeViewModel, item: CategoryRow) {
    val database = store.keyFlowHolder.dao.database
    val task = DetectTask(3, database, item)
    val roomDatabase = database.database
    roomDatabase.withTransaction {
        task.call()
    }
}
