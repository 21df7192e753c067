/*
 * Turns a list of EncryptedTotpKey entries into TotpCardState cards for the home screen, computing
 * each code through the view model's sync use case and stamping every card with the same
 * remaining-seconds value. The body never suspends: invoke builds a fresh instance bound to the
 * same view model and keys and runs it at once, returning the finished list.
 */
package app.auth.coroutines;

import android.util.Log;

import app.basics.UnitResult;
import app.collections.CollectionSizes;
import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendLambdaBase;
import app.coroutine.intrinsics.SuspendState;
import app.coroutine.scope.ScopeHandle;
import app.functions.TwoArgFunction;
import checks.ParamValidator;
import app.totp.TotpCardState;

import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey;

import java.util.ArrayList;
import java.util.List;

public final class MapKeysToStatesLambda extends SuspendLambdaBase implements TwoArgFunction {
    public final List keys;
    public final HomeViewModel viewModel;

    public MapKeysToStatesLambda(HomeViewModel viewModel, List keys, Continuation2 completion) {
        super(2, completion);
        this.keys = keys;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new MapKeysToStatesLambda(this.viewModel, this.keys, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScopeHandle coroutineScope = (ScopeHandle) scope;
        Continuation2 continuation = (Continuation2) completion;
        return ((MapKeysToStatesLambda) create(coroutineScope, continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ParamValidator.throwOnFailure(result);
        Iterable source = (Iterable) this.keys;
        HomeViewModel homeViewModel = this.viewModel;

        // Pre-sizes the result through the size helper, with 10 passed as its fallback.
        final int collectionSizeOrDefault = CollectionSizes.orDefault(source, 10);
        var destination = new ArrayList(collectionSizeOrDefault);

        for (final Object item : source) {
            EncryptedTotpKey key = (EncryptedTotpKey) item;
            int newCode;
            try {
                // A key whose code cannot be computed still gets a card: the exception is logged
                // and a fixed fallback code is shown instead, so one bad key does not drop the
                // rest of the list.
                newCode = homeViewModel.syncUseCase.computeCode(key);
            } catch (IllegalArgumentException e) {
                Log.d("HomeViewModel", "updateStateList error: " + e.getMessage());
                newCode = 325786;
            }
            // Cards keep the order of the keys, with exactly one card per key.
            destination.add(new TotpCardState(key.getId(), key.getSecretKey(),
                    key.getName(),
                    key.getIssuer(), newCode, HomeViewModel.remainingSeconds(homeViewModel),
                    key.getShaStr(),
                    key.getTotpVsHop(), key.getFilePath(), key.getCategory()));
        }
        return (List) destination;
    }
}
