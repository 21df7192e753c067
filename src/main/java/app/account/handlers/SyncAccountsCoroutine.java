/*
 * Suspend block that loads the signed-in user's accounts from Firestore when none are stored
 * locally. invokeSuspend checks the local repository for the user id and, only when it finds
 * nothing, requests the accounts document for that id and attaches success and failure listeners.
 * The block returns Unit without waiting for the request, so its result arrives later through
 * those listeners.
 */
package app.account.handlers;

import com.example.my.project.authenticator.ui.fragments.HomeFragment;
import com.google.android.gms.tasks.Task;

import app.ads.ConsentUpdateListener;
import app.auth.coroutines.HomeViewModel;
import app.coroutine.Continuation2;
import app.core.UnitValue;
import app.crypto.FirestoreAccountStore;
import app.functions.BinaryFunction;
import app.imaging.CallbackAdapter;
import app.coroutine.intrinsics.SuspendState;
import app.lambdas.SuspendBlock;
import checks.ParamValidator;
import app.screens.ScreenCallback;
import app.totp.AdsState;
import datastore.internal.DispatchLambda;

public final class SyncAccountsCoroutine extends SuspendBlock implements BinaryFunction {
    public final HomeFragment this$0;

    public SyncAccountsCoroutine(HomeFragment homeFragment, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
    }

    @Override // app.lambdas.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SyncAccountsCoroutine(this.this$0, continuation);
    }

    @Override // app.functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        SyncAccountsCoroutine coroutine = (SyncAccountsCoroutine) create(obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.lambdas.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ParamValidator.throwOnFailure(obj);
        HomeFragment homeFragment = this.this$0;
        HomeViewModel viewModel = homeFragment.getHomeViewModel();
        // The local query runs straight away on the repository, and an empty result is what starts
        // the remote fetch.
        String userId = AdsState.getUserId();
        // Only query the store when the user has no accounts yet
        if (viewModel.repository.queryByEmail(userId).size() == 0) {
            HomeViewModel homeViewModel = homeFragment.getHomeViewModel();
            // The user id is read again here rather than reusing the one above.
            String currentUserId = AdsState.getUserId();
            // One ScreenCallback built with code 2 backs both the success and the failure path.
            ScreenCallback callback = new ScreenCallback(homeViewModel, 2);
            FirestoreAccountStore store = homeViewModel.api;
            // Requests the single document at accounts/<user id>; get returns a Task that
            // completes later.
            Task task = store.firestore.collection("accounts").document(currentUserId).get();
            DispatchLambda onSuccess = new DispatchLambda(callback, 5);
            // Success goes through a DispatchLambda with code 5 wrapped in a ConsentUpdateListener
            // with code 3, and failure through a CallbackAdapter with code 16.
            task.addOnSuccessListener(new ConsentUpdateListener(3, onSuccess)).addOnFailureListener(new CallbackAdapter(callback, 16));
        }
        return UnitValue.INSTANCE;
    }
}
