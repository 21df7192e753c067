package app.ads;

import M6.l_2;

import n6.f_2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Bridges the SDK load callback to two callbacks. The constructor takes the failure callback
 * first, while loadInterstitial takes onLoaded first.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final l_2 failureCallback;
    public final l_2 successCallback;

    public InterstitialLoadCallback(l_2 onFailed, l_2 onLoaded) {
        this.failureCallback = onFailed;
        this.successCallback = onLoaded;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        f_2.r(loadAdError, "error");
        super.onAdFailedToLoad(loadAdError);
        // The error object is passed on as is.
        this.failureCallback.invoke(loadAdError);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        f_2.r(interstitialAd, "ad");
        super.onAdLoaded(interstitialAd);
        this.successCallback.invoke(interstitialAd);
    }
}
