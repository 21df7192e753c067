/*
 * Serves as both a consent info update failure listener and a task success listener. Its integer
 * kind picks a branch in onSuccess, and every branch hands the task result to the callback
 * unchanged. Failure ignores kind: it logs the form error's code and message and passes
 * Boolean.FALSE to the callback. AdUtilsKt.requestConsentForm builds it with kind 0, which falls
 * to the default branch in onSuccess.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateFailureListener, OnSuccessListener {

    /**
     * Only 1 through 6 have their own cases. Any other value, including the 0 passed by
     * requestConsentForm, takes the default branch.
     */
    public final int kind;
    /**
     * The same function is called on success with the raw task result, and on failure with
     * Boolean.FALSE.
     */
    public final Function1 callback;

    public ConsentUpdateListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Only the callback's non-null check and its invoke run here. Nothing is logged, and kind
     * changes no outcome.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Every kind forwards the result to the callback in the same way.
        switch (this.kind) {
            case 1: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$isConsentGathered");
        // The error is logged in the same "code: message" format as ConsentFormListener. Here the
        // code and message are read directly from formError.
        Log.w("AdManager", String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2)));
        // A failed update goes straight to FALSE and never reaches the consent form or Mobile Ads
        // initialization.
        callback.invoke(Boolean.FALSE);
    }
}
