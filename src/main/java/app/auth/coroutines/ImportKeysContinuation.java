/*
 * Holds the saved locals and step counter of one suspended importKeys run on a KeyImportViewModel.
 * On resumption it stores the result, sets the top bit of label (a label of 2 becomes 0x80000002,
 * with the lower bits unchanged) and re-enters importKeys with itself as the continuation.
 */
package app.auth.coroutines;

import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendContinuationBase;

import java.util.List;

public final class ImportKeysContinuation extends SuspendContinuationBase {
    public KeyImportViewModel viewModel;
    public final KeyImportViewModel owner;
    public List keys;
    public Object result;
    public int label;

    public ImportKeysContinuation(KeyImportViewModel owner, final Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.importKeys(null, this);
    }
}
