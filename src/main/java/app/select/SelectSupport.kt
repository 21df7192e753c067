package app.select

import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.CoroutineContext

/*
 * The parts of kotlinx.coroutines' select machinery that the clause classes of this package use
 * (the library keeps them internal, so they are written here).
 */

/** Clause object whose clause function takes no argument besides the continuation. */
@JvmField
val REREGISTER: Any = object : Any() {
    override fun toString() = "REREGISTER"
}

/** The side of a select that a clause talks to while it registers and when it fires. */
interface SelectInstance<in R> {
    val context: CoroutineContext

    /** Selects [clauseObject] with [result]; false when another clause was selected first. */
    fun trySelect(clauseObject: Any, result: Any?): Boolean
}

/**
 * A select under way. [state] is null until a clause is selected, then holds the result of that
 * clause; [disposableHandle] is what the selected registration must release afterwards.
 */
open class SelectImplementation<R>(override val context: CoroutineContext) : SelectInstance<R> {
    @JvmField var state: Any? = null
    @JvmField var disposableHandle: Any? = null
    @JvmField var selectedClause: Any? = null

    @Synchronized
    override fun trySelect(clauseObject: Any, result: Any?): Boolean {
        if (selectedClause != null || state != null) return false
        selectedClause = clauseObject
        state = result ?: Unit
        return true
    }
}

/** A select clause that fires once [timeout] milliseconds have passed. */
class TimeoutClause(@JvmField val timeout: Long)

/** A segment of a waiting queue: a cell of it is cancelled when its clause is disposed. */
abstract class SelectSegment {
    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)
}
