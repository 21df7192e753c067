/*
 * Loads and holds one app open ad and shows it when the observed lifecycle starts. loadAd requests
 * an ad through AppOpenLoadCallback, which stores the result in the static appOpenAd and clears
 * isLoadingAd. showAdIfAvailable attaches a kind 0 FullScreenCallback, which sets isShowingAd
 * while the ad is on screen. On dismissal that callback clears appOpenAd and calls loadAd again,
 * so the manager keeps a fresh ad ready. Activity callbacks only record the most recently started
 * activity.
 */
package app.ads;

import app.totp.AdsState;

import ads.AdPlacement;

import utils.AdUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the loaded ad is shared by every manager instance and by the callbacks that set
     * and clear it.
     */
    public static AppOpenAd appOpenAd;
    public Application application;
    public Activity currentActivity;
    public AppOpenLoadCallback loadCallback;
    /**
     * Set true here before the load starts, and reset by AppOpenLoadCallback on success or
     * failure. It keeps a second request from starting while one is in flight.
     */
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;

    public final void loadAd() {
        // Does nothing if an ad is already held or a load is pending. This makes repeated calls
        // from showAdIfAvailable and from dismissal harmless.
        if (appOpenAd == null && !this.isLoadingAd) {
            Context context = this.application;
            if (AdUtils.canLoadAds(context)) {
                // Ad-free state is checked only after AdUtils.canLoadAds passes. In either case no
                // callback is created and isLoadingAd stays false.
                if (AdsState.isAdFree()) {
                    return;
                }
                this.loadCallback = new AppOpenLoadCallback(this);
                this.isLoadingAd = true;
                Context applicationContext = context.getApplicationContext();
                String adUnitId = AdPlacement.appOpenAdUnitId;
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest build = builder.build();
                Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                AppOpenLoadCallback appOpenLoadCallback = this.loadCallback;
                Intrinsics.checkNotNull(appOpenLoadCallback);
                AppOpenAd.load(applicationContext, adUnitId, build, appOpenLoadCallback);
            }
        }
    }

    public final void showAdIfAvailable() {
        if (AdsState.isAdFree()) {
            return;
        }
        try {
            // When an ad is held and nothing is showing, it attaches the callback and schedules
            // follow-up work. Otherwise control falls through to loadAd, which fetches the next
            // ad.
            if (!this.isShowingAd && appOpenAd != null) {
                FullScreenCallback fullScreenCallback = new FullScreenCallback(this, 0);
                AppOpenAd currentAd = appOpenAd;
                if (currentAd != null) {
                    currentAd.setFullScreenContentCallback(fullScreenCallback);
                }
                // A runnable built from this manager and the value 4 runs on the main looper after
                // 500 ms. The method returns without calling loadAd.
                new Handler(Looper.getMainLooper()).postDelayed(new com.applovin.exoplayer2.ui.MultiRunnable(this, 4), 500L);
                return;
            }
            // This is also reached when an ad is already on screen. loadAd then returns at once,
            // because appOpenAd is still non-null.
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "p1");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // This is the only activity hook that stores anything. The last started activity replaces
        // the previous one.
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Runs when the lifecycle this observer is added to reaches ON_START. Exceptions are printed
     * so the lifecycle dispatch continues.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        try {
            showAdIfAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
