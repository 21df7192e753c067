/*
 * Holds the state of a suspended TotpRepository.load call between resumptions. None of its public
 * fields except result and label are touched in this class.
 */
package app.totp;

import android.content.Context;

import app.sync.TotpRepository;

import app.coroutine.Continuation2;
import app.callback.CoroutineFlow;
import app.coroutine.impl.SuspendContinuationBase;

public final class TotpContinuation extends SuspendContinuationBase {
    public TotpRepository repository;
    public Context context;
    public String pendingKey;
    public CoroutineFlow flowFirst;
    public CoroutineFlow flowSecond;
    public boolean flag;
    public Object result;
    public int label;
    public final TotpRepository owner;

    public TotpContinuation(TotpRepository repository, Continuation2 continuation2) {
        super(continuation2);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed value is stored in result, and the top bit of label is set, before load is
        // re-entered with null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, null, null, null, this);
    }
}
