package app.data.sync;

import D6.e_2;

import F6.c_2;

public final class SyncLoadContinuation extends c_2 {
    public SyncService receiver;
    public SyncLoader loader;
    public Object result;
    public int label;
    public final /* synthetic */ SyncService owner;

    public SyncLoadContinuation(SyncService service, e_2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so load must rely on saved fields rather than the null
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
