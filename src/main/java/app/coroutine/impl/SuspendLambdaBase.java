package app.coroutine.impl;

import app.coroutine.Continuation2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda: the runtime's own SuspendLambda, so coroutine builders (launch, async) start it
 * through create and resume it through invokeSuspend. Subclasses create their copy for a
 * Continuation2; a continuation from the runtime is wrapped into one.
 */
public abstract class SuspendLambdaBase extends SuspendLambda implements Continuation2 {
    protected SuspendLambdaBase(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    /** A fresh copy of this lambda for one run, bound to its receiver value and completion. */
    public Continuation2 create(Object value, Continuation2 completion) {
        throw new UnsupportedOperationException("create(Object, Continuation2) has not been overridden");
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(value, Continuation2.of(completion));
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
