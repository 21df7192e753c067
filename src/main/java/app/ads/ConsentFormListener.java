package app.ads;

import M6.l_2;

import n6.f_2;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

/**
 * Runs when the consent form closes, with or without an error.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInformation;
    public final Activity activity;
    public final l_2 callback;

    public ConsentFormListener(Activity activity, ConsentInformation consentInformation, l_2 callback) {
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        ConsentInformation consentInformation = this.consentInformation;
        f_2.r(consentInformation, "$consentInformation");
        Activity activity = this.activity;
        f_2.r(activity, "$this_requestConsentForm");
        l_2 callback = this.callback;
        f_2.r(callback, "$isConsentGathered");
        // formError is null on a normal dismissal, so both logged fields print as "null" then.
        Log.w("AdManager", String.format("%s: %s", Arrays.copyOf(new Object[]{formError != null ? Integer.valueOf(formError.getErrorCode()) : null, formError != null ? formError.getMessage() : null}, 2)));
        // callback receives TRUE only when ads may be requested. Otherwise it is not called at
        // all, and the caller gets no answer.
        if (consentInformation.canRequestAds()) {
            AdUtilsKt.initializeMobileAds(activity);
            callback.invoke(Boolean.TRUE);
        }
    }
}
