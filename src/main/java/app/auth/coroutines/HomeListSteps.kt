package app.auth.coroutines

import app.coroutine.Continuation2
import app.coroutine.scope.ScopeHandle
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Maps the stored keys to account cards (codes and seconds left), off the caller's thread. */
internal suspend fun mapKeysToStates(keys: List<*>, viewModel: HomeViewModel): Any? = coroutineScope {
    val scope = ScopeHandle.of(this)
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        MapKeysToStatesLambda(viewModel, keys, null).invoke(scope, Continuation2.of(continuation))
    }
}

/** Publishes [states] as the home list, keeping the rest of the current home state. */
internal suspend fun publishList(viewModel: HomeViewModel, states: List<*>): Any? = coroutineScope {
    val scope = ScopeHandle.of(this)
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        PublishListLambda(viewModel, states, null).invoke(scope, Continuation2.of(continuation))
    }
}
