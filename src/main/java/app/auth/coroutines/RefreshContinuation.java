package app.auth.coroutines;

import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendContinuationBase;
import app.coroutine.intrinsics.SuspendState;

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
        HomeViewModel.startTimer(owner, this);
        // Always reports suspension, whatever startTimer itself returns.
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
