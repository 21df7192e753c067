/*
 * Reacts to full-screen ad events for either an app open ad or an interstitial. For kind 0, it
 * flips AppOpenAdManager.isShowingAd and, on dismissal, drops the static app open ad and starts
 * the next load. For interstitial kinds, it runs the caller's Function0 when the ad closes or
 * fails to show. It also resets the interstitial holder fields and sets
 * Preconditions2.isFullScreenAdShowing to true on show or impression and false afterwards.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

import common.Preconditions2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * One class handles two ad types. Kind 0 expects target to be an AppOpenAdManager, and other kinds
 * expect a Function0. The failure handler tests for 1, not 0.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public FullScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // The static ad must be cleared before loadAd is called. loadAd returns
                // immediately while appOpenAd is non-null, so no new ad would be requested.
                AppOpenAdManager.appOpenAd = null;
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.target;
                // Clearing the flag lets the next showAdIfAvailable show an ad instead of falling
                // through to loadAd.
                appOpenAdManager.isShowingAd = false;
                appOpenAdManager.loadAd();
                return;
            default:
                super.onAdShowedFullScreenContent();
                ((Function0) this.target).invoke();
                // The caller's Function0 runs first, so it still sees the old holder values. The
                // held ad and the showing flag are cleared only afterwards.
                InterstitialAdHolder.interstitialAd = null;
                InterstitialAdHolder.isInterstitialShowing = false;
                Preconditions2.isFullScreenAdShowing = false;
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(adError, "p0");
                super.onAdFailedToShowFullScreenContent(adError);
                ((Function0) this.target).invoke();
                InterstitialAdHolder.interstitialAd = null;
                InterstitialAdHolder.isInterstitialShowing = false;
                Preconditions2.isFullScreenAdShowing = false;
                return;
            // For kinds other than 1, a failure to show only reaches the superclass. No flags are
            // reset and target is not invoked.
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                super.onAdImpression();
                return;
            default:
                super.onAdImpression();
                // The held interstitial is dropped at impression, before dismissal, so the holder
                // reads null while the ad may still be on screen.
                InterstitialAdHolder.interstitialAd = null;
                Preconditions2.isFullScreenAdShowing = true;
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            // Marking the manager as showing makes showAdIfAvailable call loadAd instead until the
            // dismissal handler clears the flag.
            case 0:
                ((AppOpenAdManager) this.target).isShowingAd = true;
                return;
            default:
                super.onAdShowedFullScreenContent();
                Preconditions2.isFullScreenAdShowing = true;
                return;
        }
    }
}
