package app.select

import W6.d_2
import n6.f_2

/** Clause-register function to handle timeout. */
internal class RegisterClause : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(element: Any?, select: Any?, param: Any?) {
        val timeout = (element as TimeoutClause).timeout
        val selectTmp = select as SelectImplementation<*>
        // A zero or negative timeout completes at once: the state becomes Unit and nothing is
        // scheduled.
        if (timeout <= 0L) {
            selectTmp.state = Unit
            return
        }
        val action = d_2(2, selectTmp, element)
        val context = selectTmp.context
        selectTmp.disposableHandle = f_2.I(context).t(timeout, action, context)
    }

    companion object {
        val REGISTER = RegisterClause()
    }
}
