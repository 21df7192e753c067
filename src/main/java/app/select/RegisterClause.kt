package app.select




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
        val action = Runnable { selectTmp.trySelect(element, Unit) }
        val context = selectTmp.context
        selectTmp.disposableHandle = TimeoutScheduler.invokeOnTimeout(context, timeout, action)
    }

    companion object {
        val REGISTER = RegisterClause()
    }
}
