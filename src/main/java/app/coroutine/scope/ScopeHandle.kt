/*
 * Adapts any coroutine scope to ScopeHandle: of returns one unchanged and wraps another scope so
 * its context is read through on each access. It rejects anything else, null included, with
 * IllegalArgumentException.
 */
package app.coroutine.scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A coroutine scope: a kotlinx [CoroutineScope]; [of] wraps one. */
interface ScopeHandle : CoroutineScope {
    companion object {
        @JvmStatic
        fun of(scope: Any?): ScopeHandle = when (scope) {
            is ScopeHandle -> scope
            is CoroutineScope -> Delegate(scope)
            else -> throw IllegalArgumentException("not a coroutine scope: $scope")
        }
    }

    private class Delegate(val target: CoroutineScope) : ScopeHandle {
        override val coroutineContext: CoroutineContext get() = target.coroutineContext
    }
}
