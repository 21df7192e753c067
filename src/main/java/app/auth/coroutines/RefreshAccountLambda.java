/*
 * Recomputes the code of one account on demand and writes it into the matching card of the home
 * screen's list. It looks the account up by id among the view model's stored keys and asks the
 * backup manager for a new code. It then posts a copy of the current HomeState in which only the
 * matching card carries that code.
 */
package app.auth.coroutines;

import androidx.lifecycle.MutableLiveData;

import app.backup.HotpCodeGenerator;
import app.basics.UnitResult;
import app.collections.CollectionSizes;
import app.collections.EmptyItems;
import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendLambdaBase;
import app.coroutine.intrinsics.SuspendState;
import app.coroutine.scope.ScopeHandle;
import app.functions.TwoArgFunction;
import checks.ParamValidator;
import app.totp.HomeState;
import app.totp.TotpCardState;

import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RefreshAccountLambda extends SuspendLambdaBase implements TwoArgFunction {
    public final HomeViewModel viewModel;
    public final TotpCardState account;

    public RefreshAccountLambda(HomeViewModel viewModel, TotpCardState account, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new RefreshAccountLambda(this.viewModel, this.account, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScopeHandle coroutineScope = (ScopeHandle) scope;
        Continuation2 continuation = (Continuation2) completion;
        return ((RefreshAccountLambda) create(coroutineScope, continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ParamValidator.throwOnFailure(result);

        EncryptedTotpKey key = null;
        Object accountKey;
        // Assumes source holds a non-null list; the first key whose id equals the card's id is
        // taken.
        for (Iterator it = ((Iterable) viewModel.stateHolder.source.getValue()).iterator(); it.hasNext(); ) {
            accountKey = it.next();
            if (((EncryptedTotpKey) accountKey).getId() == account.id) {
                key = (EncryptedTotpKey) accountKey;
                break;
            }
        }

        // An id with no stored key is logged and leaves the list untouched.
        if (key == null) {
            android.util.Log.e("HomeViewModel", "Account not found: " + account.id);
            return UnitResult.INSTANCE;
        }

        // The code stays at this fallback if the second lookup or the code computation throws,
        // since every exception is swallowed below.
        int newCode = 999_999;
        try {
            HotpCodeGenerator backupManager = viewModel.backupManager;
            EncryptedTotpKey encKey = null;
            for (Iterator it = ((Iterable) viewModel.stateHolder.source.getValue()).iterator(); it.hasNext(); ) {
                accountKey = it.next();
                if (((EncryptedTotpKey) accountKey).getId() == account.id) {
                    encKey = (EncryptedTotpKey) accountKey;
                    break;
                }
            }
            ParamValidator.checkNotNull(encKey);
            // This call passes true, while the timer tick passes false to the same generator.
            newCode = backupManager.computeCode(encKey, true);
        } catch (Exception ignored) {
        }

        MutableLiveData liveData = viewModel.liveData;
        HomeState currentState = (HomeState) liveData.getValue();
        List<TotpCardState> updatedList;

        // When a state exists but has no list, it is republished with an empty list. When there is
        // no state at all, null is posted.
        if (currentState != null && currentState.totpList != null) {
            Iterable<TotpCardState> iterable = currentState.totpList;
            var updatedResult = new ArrayList<TotpCardState>(CollectionSizes.orDefault(iterable, 10));
            for (Object value : iterable) {
                TotpCardState item = (TotpCardState) value;
                if (item.id == account.id) {
                    // For account id 7, card 7 is replaced by a copy holding newCode, and every
                    // other card is added unchanged in its original position.
                    item = TotpCardState.copy(item, newCode, 0, 1007);
                }
                updatedResult.add(item);
            }
            updatedList = updatedResult;
        } else {
            updatedList = EmptyItems.INSTANCE;
        }

        HomeState oldState = (HomeState) liveData.getValue();
        // postValue may be called off the main thread and the value is delivered on it. The state
        // is read again here rather than reusing currentState.
        liveData.postValue(oldState != null ? HomeState.copy(oldState, updatedList) : null);

        return UnitResult.INSTANCE;
    }
}
