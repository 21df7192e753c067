/*
 * Writes a TOTP card's key both to Firestore and to the local database. When a user email is set,
 * it reads a document under accounts, keyed by AdsState.get(). On success, the snapshot goes with
 * the card's name to AccountSyncAction. That read is not awaited, so the local step runs at once.
 * It then finds the row with the card's id in the view model's current keys and rewrites that row
 * inside a Room transaction.
 */
package app.account.handlers

import app.ads.ConsentUpdateListener
import app.data.db.TotpWriteTask
import app.firebase.support.DispatchingCallback
import app.sync.AccountSyncAction
import app.totp.AdsState
import androidx.room.withTransaction
import app.totp.TotpCardState
import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity
import com.example.my.project.authenticator.ui.fragments.HomeFragment

suspend fun HomeFragment.upsertTotpKey(card: TotpCardState) {
    val viewModel = this.viewModel
    val email = AdsState.userEmail()
    if (email.isNotEmpty()) {
        val em = AdsState.get()
        val keyName = card.name
        val accountRecord = viewModel.api.firestore.collection("accounts").document(em)
        val task = accountRecord.get()
        val onLoaded = AccountSyncAction(accountRecord, keyName, em, 4)
        task.addOnSuccessListener(ConsentUpdateListener(2, onLoaded))
            .addOnFailureListener(DispatchingCallback(4))
    }
    // Find the stored key for this card and write it back to the local database.
    val id = card.id
    // When no stored key has this id, nothing is written locally.
    val row = viewModel.stateHolder.keys.value.firstOrNull { it.id == id }
    if (row != null) {
        val repository = viewModel.repository
        val entity = TotpDbEntity(
            row.id,
            row.email,
            row.category,
            row.name,
            row.issuer,
            row.shaStr,
            row.totpVsHop,
            row.filePath,
            row.secretKey,
            row.secret,
            row.iv,
        )
        val localDao = repository.dao
        val write = TotpWriteTask(localDao, entity, 2)
        localDao.database.withTransaction { write.call() }
    }
}
