package app.account.handlers

import app.callback.CoroutineFlow

/** The home screen's "delete" confirmation: hands the account (a TotpCardState) to [onDelete]. */
class AccountDeleteCallback(private val onDelete: (Any?) -> Unit) : CoroutineFlow {
    override fun invoke(p1: Any?): Any? {
        onDelete(p1)
        return Unit
    }
}
