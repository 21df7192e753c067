/*
 * Registers a timeout select clause. A non-positive timeout completes the select at once.
 * Otherwise a scheduled action tries to select the clause when the time runs out.
 */
package app.select




/** Clause-register function to handle timeout. */
internal class RegisterClause : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(element: Any?, select: Any?, param: Any?) {
        val timeout = (element as TimeoutClause).timeout
        val selectImpl = select as SelectImplementation<*>
        // A zero or negative timeout, such as 0L, sets the state to Unit and schedules nothing.
        if (timeout <= 0L) {
            selectImpl.state = Unit
            return
        }
        val action = Runnable { selectImpl.trySelect(element, Unit) }
        val context = selectImpl.context
        selectImpl.disposableHandle = TimeoutScheduler.invokeOnTimeout(context, timeout, action)
    }

    companion object {
        val REGISTER = RegisterClause()
    }
}
