/*
 * Coroutine block that navigates the backup fragment's navigation controller up when run. create
 * returns a new block bound to the same fragment, and invoke creates one and runs it at once with
 * the unit result. invokeSuspend never suspends: it rethrows a failed result, otherwise it returns
 * the result of navigateUp.
 */
package app.account.handlers;

import com.example.my.project.authenticator.ui.fragments.BackupFragment;

import app.coroutine.Continuation2;
import app.basics.UnitResult;
import app.functions.BinaryFunction;
import app.lambdas.SuspendBlock;
import app.coroutine.intrinsics.SuspendState;
import app.tasks.ReflectionAccessor;
import kotlinx.coroutines.CoroutineScope;
import checks.ParamValidator;

public final class BackupNavigationContinuation extends SuspendBlock implements BinaryFunction {
    public final BackupFragment fragment;
    public BackupNavigationContinuation(BackupFragment backupFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.fragment = backupFragment;
    }
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new BackupNavigationContinuation(this.fragment, continuation);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BackupNavigationContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object resolved) {
        Object suspendMarker = SuspendState.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so navigation happens only when the resumed value is a
        // success.
        ParamValidator.throwOnFailure(resolved);
        return ReflectionAccessor.findNavController(this.fragment).navigateUp();
    }
}
