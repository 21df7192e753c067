/*
 * Publishes an already built card list into the home view model's LiveData by copying the current
 * HomeState with the new list. invoke runs a fresh instance straight through without suspending.
 */
package app.auth.coroutines;

import androidx.lifecycle.MutableLiveData;

import app.basics.UnitResult;
import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendLambdaBase;
import app.coroutine.intrinsics.SuspendState;
import app.coroutine.scope.ScopeHandle;
import app.functions.TwoArgFunction;
import checks.ParamValidator;
import app.totp.HomeState;

import java.util.List;

public final class PublishListLambda extends SuspendLambdaBase implements TwoArgFunction {
    public final List updatedStates;
    public final HomeViewModel viewModel;

    public PublishListLambda(HomeViewModel viewModel, List updatedStates, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.updatedStates = updatedStates;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new PublishListLambda(this.viewModel, this.updatedStates, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final ScopeHandle coroutineScope = (ScopeHandle) scope;
        final Continuation2 continuation = (Continuation2) completion;
        // The scope argument only reaches create, which does not use it.
        return ((PublishListLambda) create(coroutineScope, continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ParamValidator.throwOnFailure(result);
        MutableLiveData liveData = this.viewModel.liveData;
        HomeState oldState = (HomeState) liveData.getValue();
        // setValue must run on the main thread. When no state has been published yet, the LiveData
        // is set to null rather than a new state being built from the list alone.
        liveData.setValue(oldState != null ? HomeState.copy(oldState, updatedStates) : null);
        return UnitResult.INSTANCE;
    }
}
