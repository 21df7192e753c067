package datastore.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The runtime's own SuspendLambda, open to Kotlin subclasses that define create and invokeSuspend
 * themselves (the store's message handler, [ReadStateContinuation]).
 */
public abstract class SuspendMessageLambda extends SuspendLambda {
    protected SuspendMessageLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
