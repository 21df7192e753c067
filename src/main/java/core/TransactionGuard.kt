package core

import kotlin.coroutines.CoroutineContext

/**
 * Guards a DAO query sent to the query dispatcher: a caller inside a Room transaction (its context
 * holds Room's transaction element, under [Key]) whose thread is not the transaction's would wait on
 * the connection that transaction holds, so the query fails fast instead.
 */
object TransactionGuard {
    /** Room's key for its transaction element in a coroutine context. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val Key: CoroutineContext.Key<CoroutineContext.Element> =
        Class.forName("androidx.room.TransactionElement").getField("Key").get(null) as CoroutineContext.Key<CoroutineContext.Element>

    @JvmStatic
    fun check(transaction: CoroutineContext.Element?) {
        check(transaction == null) {
            "A query inside a Room transaction must run on the transaction's own dispatcher"
        }
    }
}
