package app.data.sync;

import L1.n_2;

import R1.p_2;

import D6.e_2;

import F6.c_2;

public final class SyncFetchContinuation extends c_2 {
    public SyncService receiver;
    public Object pending;
    public I1.c_2 request;
    public R1.k_2 session;
    public p_2 token;
    public n_2 config;
    public I1.f_2 state;
    public int step;
    public Object result;
    public int label;
    public final /* synthetic */ SyncService owner;

    public SyncFetchContinuation(SyncService service, e_2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so fetch gets null arguments and must
        // restore its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return SyncService.fetch(this.owner, null, null, null, null, null, null, this);
    }
}
