package app.ads;

import M6.l_2;

import n6.f_2;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

/**
 * Serves as both the success listener and the consent-update failure listener. The kind value is
 * kept, but the callback receives the same value for every kind.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateFailureListener, OnSuccessListener {

    public final int kind;
    public final l_2 callback;

    public ConsentUpdateListener(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Every kind forwards the result to the callback in the same way.
        switch (this.kind) {
            case 1: {
                l_2 callback = this.callback;
                f_2.r(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                l_2 callback = this.callback;
                f_2.r(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                l_2 callback = this.callback;
                f_2.r(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                l_2 callback = this.callback;
                f_2.r(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                l_2 callback = this.callback;
                f_2.r(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                l_2 callback = this.callback;
                f_2.r(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                l_2 callback = this.callback;
                f_2.r(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        l_2 callback = this.callback;
        f_2.r(callback, "$isConsentGathered");
        Log.w("AdManager", String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2)));
        callback.invoke(Boolean.FALSE);
    }
}
