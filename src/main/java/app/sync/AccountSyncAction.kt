package app.sync

import android.util.Log
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot

/**
 * Runs on the user's loaded backup document (collection "accounts", [record]) when the cloud update
 * of the account [keyName] failed: kind 4 drops that account's entries from the stored "accounts"
 * list, so the backup holds no half-written copy; the local row is written back by the caller.
 */
class AccountSyncAction(
    private val record: DocumentReference,
    private val keyName: String?,
    private val email: String,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val doc = arg as DocumentSnapshot
        if (kind != 4 || !doc.exists()) return
        val accounts = doc.get("accounts") as? List<*> ?: return
        val kept = accounts.filter { (it as? Map<*, *>)?.get("accountName") != keyName }
        if (kept.size != accounts.size) {
            record.update("accounts", kept)
                .addOnFailureListener { Log.d("AccountSyncAction", "$email: ${it.message}") }
        }
    }
}
