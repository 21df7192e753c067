/*
 * Runs when the consent form closes or is not needed. It logs any form error, then asks
 * ConsentInformation whether ads may be requested. If they may, it starts Mobile Ads and reports
 * the answer to the Boolean callback given to AdUtilsKt.requestConsentForm.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInformation;
    public final Activity activity;
    public final Function1 callback;

    public ConsentFormListener(Activity activity, ConsentInformation consentInformation, Function1 callback) {
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        ConsentInformation consentInformation = this.consentInformation;
        Intrinsics.checkNotNullParameter(consentInformation, "$consentInformation");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_requestConsentForm");
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$isConsentGathered");
        // The message is logged even when formError is null. Both placeholders then format as
        // "null", giving "null: null" under the AdManager tag.
        Log.w("AdManager", String.format("%s: %s", Arrays.copyOf(new Object[]{formError != null ? Integer.valueOf(formError.getErrorCode()) : null, formError != null ? formError.getMessage() : null}, 2)));
        // callback receives TRUE when ads may be requested, FALSE otherwise.
        if (consentInformation.canRequestAds()) {
            // Called on every successful dismissal. The initialized flag in AdUtilsKt makes second
            // and later calls return without launching anything.
            AdUtilsKt.initializeMobileAds(activity);
            callback.invoke(Boolean.TRUE);
        } else {
            callback.invoke(Boolean.FALSE);
        }
    }
}
