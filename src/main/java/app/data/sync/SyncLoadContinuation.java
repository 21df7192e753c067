/*
 * Suspension state for SyncService.load that keeps the receiver and loader across a suspension;
 * resuming calls load again with this object as its continuation.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncLoadContinuation extends ContinuationImpl {
    public SyncService receiver;
    public SyncLoader loader;
    public Object result;
    public int label;
    public final /* synthetic */ SyncService owner;

    public SyncLoadContinuation(SyncService service, Continuation completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resumption bit so that load reuses this state instead of creating another.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
