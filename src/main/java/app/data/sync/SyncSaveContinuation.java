package app.data.sync;

import R1.p_2;

import D6.e_2;

import F6.c_2;

public final class SyncSaveContinuation extends c_2 {
    public SyncService receiver;
    public Object pending;
    public I1.c_2 request;
    public R1.k_2 session;
    public p_2 token;
    public I1.f_2 state;
    public int step;
    public Object result;
    public int label;
    public final /* synthetic */ SyncService owner;

    public SyncSaveContinuation(SyncService service, e_2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so save receives null arguments and must read its saved
        // fields instead.
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, null, null, null, null, this);
    }
}
