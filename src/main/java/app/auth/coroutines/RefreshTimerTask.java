/*
 * Refreshes the home screen's cards on each timer tick. The timer thread only posts the work to
 * the main looper, where the card list is copied, each card's code is recomputed when due and its
 * countdown is set, and the result is published. Cards and keys are paired by position, so card i
 * goes with key i.
 */
package app.auth.coroutines;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.collections.MutableLists;
import app.flow.FlowStateView;
import checks.ParamValidator;
import app.totp.HomeState;
import app.totp.TotpCardState;

import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TimerTask;

/**
 * Runs on every tick of the timer and rebuilds the card list from the current keys.
 */
public final class RefreshTimerTask extends TimerTask {
    public final HomeViewModel viewModel;
    /**
     * The handler is bound to the main looper at construction, so every tick body runs on the main
     * thread whatever thread the timer uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RefreshTimerTask(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // The list is rebuilt on the main thread, where new keys are published too, so a tick never
        // puts an older copy of the list back over a newer one.
        mainHandler.post(this::tick);
    }

    private void tick() {
        // skip work if no keys
        FlowStateView stateHolder = viewModel.stateHolder;
        List<EncryptedTotpKey> keys = (List<EncryptedTotpKey>) stateHolder.source.getValue();
        // Assumes source holds a non-null list. With no keys the card list is left as it is,
        // countdown included.
        if (keys.isEmpty()) return;

        int seconds = HomeViewModel.remainingSeconds(viewModel);
        MutableLiveData liveData = viewModel.liveData;
        HomeState currentState = (HomeState) liveData.getValue();
        List<TotpCardState> mutableUpdatedList;
        if (currentState != null && currentState.totpList != null) {
            mutableUpdatedList = MutableLists.copyOf((Collection<?>) currentState.totpList);
        } else {
            mutableUpdatedList = new ArrayList<>();
        }

        for (int i = 0; i < mutableUpdatedList.size(); i++) {
            TotpCardState current = mutableUpdatedList.get(i);
            TotpCardState card = current;

            if (ParamValidator.areEqual(card.type, "TOTP")) {
                // TOTP codes are recomputed only when seconds is 30: at 30 the code is recomputed,
                // while at 12 only the countdown is updated. HOTP codes are recomputed on every
                // tick.
                if (seconds == 30) {
                    int code;
                    try {
                        // If there are more cards than keys, get(i) throws and a fixed fallback
                        // code is shown for that card. A different fallback is used when the code
                        // cannot be computed.
                        code = viewModel.syncUseCase.computeCode(((List<EncryptedTotpKey>) stateHolder.source.getValue()).get(i));
                    } catch (IllegalArgumentException e) {
                        code = 110958;
                    } catch (IndexOutOfBoundsException e) {
                        code = 342233;
                    }
                    mutableUpdatedList.set(i, TotpCardState.copy(card, code, 0, 1007));
                }
            } else if (ParamValidator.areEqual(card.type, "HOTP")) {
                int code;
                try {
                    code = viewModel.backupManager.computeCode(((List<EncryptedTotpKey>) stateHolder.source.getValue()).get(i), false);
                } catch (IllegalArgumentException e) {
                    code = 110958;
                } catch (IndexOutOfBoundsException e) {
                    code = 342233;
                }
                mutableUpdatedList.set(i, TotpCardState.copy(card, code, 0, 1007));
            }
            // Every card of any type then gets the remaining seconds written in a second copy,
            // made from the card as updated above.
            mutableUpdatedList.set(i, TotpCardState.copy(mutableUpdatedList.get(i), 0, seconds, 991));
        }

        HomeState oldState = (HomeState) liveData.getValue();
        liveData.setValue(oldState != null ? HomeState.copy(oldState, mutableUpdatedList) : null);
    }
}
