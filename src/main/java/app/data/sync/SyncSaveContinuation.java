/*
 * Suspension state for SyncService.save. It holds the pending value, registry, request, options,
 * listener and step between suspensions, and resuming re-enters save with this object.
 */
package app.data.sync;

import coil.request.Options;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncSaveContinuation extends ContinuationImpl {
    public SyncService receiver;
    public Object pending;
    public coil.ComponentRegistry request;
    public coil.request.ImageRequest session;
    public Options token;
    public coil.EventListener state;
    public int step;
    public Object result;
    public int label;
    public final /* synthetic */ SyncService owner;

    public SyncSaveContinuation(SyncService service, Continuation completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells save that this is a resumption, not a new call, so
        // save reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, null, null, null, null, this);
    }
}
