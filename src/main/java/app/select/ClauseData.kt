package app.select

import kotlinx.coroutines.DisposableHandle

import kotlin.coroutines.Continuation

/**
 * Registration data for a single select clause.
 */
class ClauseData(
    /**
     * The select that owns this clause registration.
     */
    @JvmField val select: SelectImplementation<*>,
    @JvmField val param: Any?,
    @JvmField val registerBlock: (Any?, Any?, Any?) -> Any?,
    @JvmField val processBlock: (Any?, Any?, Any?) -> Any?,
    /**
     * Either the [REREGISTER] marker, in which case [clauseFunction] takes no argument,
     * or any other object, in which case it takes one.
     */
    @JvmField val clauseObject: Any?,
    /**
     * Suspending block run by [invokeSelectClauseFunction].
     */
    @JvmField val clauseFunction: Any?,
    /**
     * Builds the cancellation handler; `null` when there is none.
     */
    @JvmField val onCancellation: ((SelectInstance<*>, Any?, Any?) -> Any?)?
) {
    /** Segment or disposable handle released by [dispose]. */
    @JvmField var handle: Any? = null

    /** Index passed to the segment on disposal, or `-1` when not set. */
    @JvmField var index: Int = -1

    fun invokeSelectClauseFunction(result: Any?, element: Continuation<Any?>): Any? {
        // Identity check: with the REREGISTER marker the function takes only the continuation, and
        // result is dropped.
        return if (clauseObject === REREGISTER)
            (clauseFunction as (Continuation<Any?>) -> Any?).invoke(element)
        else
            (clauseFunction as (Any?, Continuation<Any?>) -> Any?).invoke(result, element)
    }

    /**
     * Null when no onCancellation builder was given; otherwise the builder receives this clause's
     * clauseObject.
     */
    fun createOnCancellation(select: SelectInstance<*>, msg: Any?): ((Any?) -> Any?)? =
        onCancellation?.invoke(select, clauseObject, msg) as ((Any?) -> Any?)?

    /**
     * Releases the registration kept in [handle].
     */
    fun dispose() {
        val handle = this.handle
        // A SelectSegment handle is released with the stored index and the select's context; any
        // other handle that is not a DisposableHandle, including null, is left untouched.
        if (handle is SelectSegment) {
            handle.onCancellation(index, null, select.context)
        } else {
            (handle as? DisposableHandle)?.dispose()
        }
    }
}
