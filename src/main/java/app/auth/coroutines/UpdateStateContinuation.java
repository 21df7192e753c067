/*
 * Holds the state of one suspended HomeViewModel.addTotp run. On resumption it stores the result,
 * sets the top bit of label without touching its lower bits and re-enters addTotp, passing nulls
 * and 0 for its arguments.
 */
package app.auth.coroutines;

import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendContinuationBase;

public final class UpdateStateContinuation extends SuspendContinuationBase {
    public final HomeViewModel owner;
    public Object result;
    public int label;

    public UpdateStateContinuation(HomeViewModel owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.addTotp(null, null, null, null, null, null, null, 0, this);
    }
}
