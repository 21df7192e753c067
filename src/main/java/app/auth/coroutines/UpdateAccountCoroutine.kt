package app.auth.coroutines

import app.sync.TotpRepository as TotpDao
import app.barcode.DetectTask
import androidx.room.withTransaction
import app.data.db.CategoryRow

internal suspend fun updateAccountCoroutine(store: HomeViewModel, item: CategoryRow) {
    // If the holder's dao is not a TotpDao, this cast throws ClassCastException.
    val database = (store.keyFlowHolder.dao as TotpDao).database
    val task = DetectTask(3, database, item)
    val roomDatabase = database.database
    roomDatabase.withTransaction {
        task.call()
    }
}
