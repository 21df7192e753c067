/*
 * Suspend block that deletes one account card from the home list and then reloads the home
 * destination. create binds a fresh instance to the same fragment and card, invoke runs it
 * straight through, and invokeSuspend removes the card from the adapter's accounts, redraws the
 * list and re-enters the current navigation destination.
 */
package app.account.handlers;

import com.example.my.project.authenticator.ui.fragments.HomeFragment;

import app.coroutine.Continuation2;
import app.core.UnitValue;
import app.tasks.ReflectionAccessor;
import app.functions.BinaryFunction;
import app.coroutine.intrinsics.SuspendState;
import app.lambdas.SuspendBlock;
import app.navigation.NavEntry;
import routing.RouteController;
import checks.ParamValidator;
import app.totp.TotpCardState;
import app.ui.adapters.AccountAdapter;

public final class DeleteAccountCoroutine extends SuspendBlock implements BinaryFunction {
    public final TotpCardState $account;
    public final HomeFragment this$0;

    public DeleteAccountCoroutine(HomeFragment homeFragment, TotpCardState totpCardState, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
        this.$account = totpCardState;
    }

    @Override // app.lambdas.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new DeleteAccountCoroutine(this.this$0, this.$account, continuation);
    }

    @Override // app.functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        DeleteAccountCoroutine coroutine = (DeleteAccountCoroutine) create(obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.lambdas.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ParamValidator.throwOnFailure(obj);
        AccountAdapter accountAdapter = this.this$0.accountAdapter;
        // A fragment whose adapter was never set stops here through throwUninitialized naming
        // accountAdapter.
        if (accountAdapter == null) {
            ParamValidator.throwUninitialized("accountAdapter");
            throw null;
        }
        TotpCardState totpCardState = this.$account;
        ParamValidator.checkParameter(totpCardState, "account");
        // remove matches the card by equality; when no entry matches, the collection is left as it
        // was, and the full redraw still happens.
        accountAdapter.accounts.remove(totpCardState);
        accountAdapter.notifyDataSetChanged();
        HomeFragment homeFragment = this.this$0;
        homeFragment.getClass();
        // Reload the current destination
        NavEntry destination = ReflectionAccessor.findNavController(homeFragment).getCurrentDestination();
        // The id is captured before popping, because after popBackStack the current destination is
        // a different entry.
        Integer num = destination != null ? destination.id : null;
        RouteController navController = ReflectionAccessor.findNavController(homeFragment);
        // Fails when the controller has no current destination, so the pop and navigate below
        // never run with a null id.
        ParamValidator.checkNotNull(num);
        // Pops the current destination inclusively, then navigates to the same id, so the screen
        // is rebuilt from scratch with the shortened list.
        navController.popBackStack(num.intValue(), true);
        ReflectionAccessor.findNavController(homeFragment).navigate(num.intValue(), null, null);
        return UnitValue.INSTANCE;
    }
}
