package app.coroutine.impl;

import app.coroutine.Continuation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state machine of a suspend function: the runtime's own ContinuationImpl, so resuming it
 * re-enters the function through invokeSuspend and then resumes the caller's continuation.
 */
public abstract class SuspendContinuationBase extends ContinuationImpl implements Continuation2 {
    protected SuspendContinuationBase(Continuation2 completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
