/*
 * Adapts the interstitial load result to two Kotlin function callbacks. A failure passes the
 * LoadAdError to one and a success passes the loaded InterstitialAd to the other.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function1 failureCallback;
    public final Function1 successCallback;

    /**
     * The argument order here is failure first, then success. AdUtilsKt.loadInterstitial passes
     * its arguments to match.
     */
    public InterstitialLoadCallback(Function1 onFailed, Function1 onLoaded) {
        this.failureCallback = onFailed;
        this.successCallback = onLoaded;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "error");
        super.onAdFailedToLoad(loadAdError);
        // The callback receives the full LoadAdError, so the caller can read its code and message.
        this.failureCallback.invoke(loadAdError);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "ad");
        super.onAdLoaded(interstitialAd);
        // The loaded ad is only handed to the callback. Storing it, for example in
        // InterstitialAdHolder, is up to the caller.
        this.successCallback.invoke(interstitialAd);
    }
}
