/*
 * Completes a StoreUpdate's ack exceptionally with cause, or with a new CancellationException when
 * cause is null; any other message is ignored. INSTANCE is a single shared two-argument instance.
 */
package datastore.internal

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class ScopeCancelHandler(arity: Int) : Lambda<Unit>(arity), (Any?, Any?) -> Unit {

    override fun invoke(msg: Any?, cause: Any?) {
        if (msg is StoreUpdate) {
            val cancelled = cause as Throwable? ?: CancellationException(
                "DataStore scope was cancelled before updateData could complete"
            )
            msg.ack.completeExceptionally(cancelled)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ScopeCancelHandler(2)
    }
}
