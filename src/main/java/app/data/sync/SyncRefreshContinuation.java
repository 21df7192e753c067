/*
 * Suspension state for SyncLoader.refresh that keeps the receiver and handler across a suspension;
 * resuming calls refresh again with this object as its continuation.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncRefreshContinuation extends ContinuationImpl {
    public SyncLoader receiver;
    public SyncHandler handler;
    public Object result;
    public int label;
    public final /* synthetic */ SyncLoader owner;

    public SyncRefreshContinuation(SyncLoader loader, Continuation completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resumption bit so that refresh reuses this state instead of creating another.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, this);
    }
}
