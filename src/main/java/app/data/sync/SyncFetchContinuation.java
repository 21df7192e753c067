/*
 * Suspension state for SyncService.fetch. Its fields hold the call's values across a suspension,
 * and step and label record where to resume, so resuming re-enters fetch with this object instead
 * of starting a new frame.
 */
package app.data.sync;

import coil.fetch.Fetcher;

import coil.request.Options;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncFetchContinuation extends ContinuationImpl {
    public SyncService receiver;
    public Object pending;
    public coil.ComponentRegistry request;
    public coil.request.ImageRequest session;
    public Options token;
    public Fetcher config;
    public coil.EventListener state;
    public int step;
    public Object result;
    public int label;
    public final /* synthetic */ SyncService owner;

    public SyncFetchContinuation(SyncService service, Continuation completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, following the Kotlin coroutine convention, so
        // fetch recognises and reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return SyncService.fetch(this.owner, null, null, null, null, null, null, this);
    }
}
