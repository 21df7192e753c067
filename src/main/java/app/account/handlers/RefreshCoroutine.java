/*
 * Suspend block for the home screen that calls addCategory on the home view model with an empty
 * string. create makes a fresh instance bound to the same fragment, and invoke runs it at once
 * through invokeSuspend and returns Unit.
 */
package app.account.handlers;

import com.example.my.project.authenticator.ui.fragments.HomeFragment;

import app.coroutine.Continuation2;
import app.core.UnitValue;
import app.functions.BinaryFunction;
import app.coroutine.intrinsics.SuspendState;
import app.lambdas.SuspendBlock;
import checks.ParamValidator;

public final class RefreshCoroutine extends SuspendBlock implements BinaryFunction {
    public final HomeFragment this$0;

    public RefreshCoroutine(HomeFragment homeFragment, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
    }

    @Override // app.lambdas.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RefreshCoroutine(this.this$0, continuation);
    }

    @Override // app.functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is dropped by create; only the continuation is carried into the new
        // instance.
        RefreshCoroutine coroutine = (RefreshCoroutine) create(obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.lambdas.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ParamValidator.throwOnFailure(obj);
        // The view model is fetched from the fragment when the block runs, not when it is built.
        this.this$0.getHomeViewModel().addCategory("");
        return UnitValue.INSTANCE;
    }
}
