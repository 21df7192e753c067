/*
 * Holds the saved locals of one suspended saveImportedKeys run, including the iterator over the
 * keys being saved. On resumption it stores the result, sets the top bit of label (the lower bits
 * are unchanged) and re-enters saveImportedKeys with itself.
 */
package app.auth.coroutines;

import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendContinuationBase;

import java.util.Iterator;

public final class ImportLoopContinuation extends SuspendContinuationBase {
    public KeyImportViewModel viewModel;
    public final KeyImportViewModel owner;
    public Object result;
    public Iterator iterator;
    public int label;

    public ImportLoopContinuation(KeyImportViewModel owner, final Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.saveImportedKeys(this);
    }
}
