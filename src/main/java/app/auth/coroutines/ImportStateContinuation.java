/*
 * Holds the saved locals of one suspended parseImportFile run, including a second view model
 * reference. On resumption it stores the result, sets the top bit of label (the lower bits are
 * unchanged) and re-enters parseImportFile with itself as the continuation.
 */
package app.auth.coroutines;

import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendContinuationBase;

public final class ImportStateContinuation extends SuspendContinuationBase {
    public KeyImportViewModel viewModel;
    public final KeyImportViewModel owner;
    public Object result;


    public KeyImportViewModel otherViewModel;
    public int label;

    public ImportStateContinuation(KeyImportViewModel owner, final Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.parseImportFile(null, this);
    }
}
