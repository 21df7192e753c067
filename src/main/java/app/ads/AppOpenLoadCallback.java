package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import n6.f_2;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager owner;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.owner = appOpenAdManager;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        f_2.r(loadAdError, "p0");
        super.onAdFailedToLoad(loadAdError);
        // Clearing the flag on failure lets the next loadAd call retry. If it stayed set, no
        // further load would start.
        this.owner.isLoadingAd = false;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        f_2.r(appOpenAd, "p0");
        super.onAdLoaded(appOpenAd);
        // Stored in the static slot, where AppOpenAdManager.loadAd and showAdIfAvailable check for
        // it.
        AppOpenAdManager.appOpenAd = appOpenAd;
        this.owner.isLoadingAd = false;
    }
}
