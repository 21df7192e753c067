/*
 * Wraps the Google Mobile Ads and User Messaging Platform calls used elsewhere in this package.
 * Mobile Ads starts on a background coroutine at most once per process, guarded by an atomic flag.
 * The consent flow hands its outcome to a Boolean callback through ConsentFormListener or
 * ConsentUpdateListener. Interstitial loading forwards to InterstitialLoadCallback.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdUtilsKt {
    /**
     * Set to true by the first initializeMobileAds call, before initialization has actually
     * finished.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final void initializeMobileAds(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // getAndSet reads the old value and sets the new one in one atomic step, so only one of
        // several concurrent callers sees false and launches the task.
        if (initialized.getAndSet(true)) {
            return;
        }
        // The coroutine runs MobileAdsInitTask on the IO dispatcher, so MobileAds.initialize stays
        // off the calling thread. The scope is created here and nothing keeps a reference to it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MobileAdsInitTask(activity, null));
    }

    /**
     * Brings the consent information up to date and shows the consent form when one is required;
     * once it closes and ads may be requested, Mobile Ads starts and isConsentGathered hears true,
     * else false (ConsentFormListener). A failed update gives false (ConsentUpdateListener).
     */
    public static final void requestConsentForm(final Activity activity, final Function1 isConsentGathered) {
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The request parameters are built with no options set. The success lambda opens the form
        // step, and the listener with kind 0 only reports failures.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(activity, consentInformation, isConsentGathered)),
                new ConsentUpdateListener(0, isConsentGathered));
    }

    public static final void loadInterstitial(Context context, String adUnitId, Function1 onLoaded, Function1 onFailed) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        // InterstitialLoadCallback takes the failure callback first and the success callback
        // second, the reverse of this method's parameter order.
        InterstitialAd.load(context, adUnitId, build, new InterstitialLoadCallback(onFailed, onLoaded));
    }
}
