/*
 * Holds the state of one suspended HomeViewModel.startTimer run. On resumption it stores the
 * result, sets the top bit of label without touching its lower bits and re-enters startTimer with
 * itself.
 */
package app.auth.coroutines;

import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendContinuationBase;

public final class RefreshContinuation extends SuspendContinuationBase {
    public final HomeViewModel owner;
    public Object result;
    public int label;

    public RefreshContinuation(HomeViewModel owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.startTimer(owner, this);
    }
}
