package app.ads;

import M6.l_2;

import V6.M_2;

import X4.F_2;

import K3.b_2;

import n6.f_2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdUtilsKt {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final void initializeMobileAds(Activity activity) {
        f_2.r(activity, "<this>");
        // getAndSet checks and marks in one atomic step, so concurrent callers start
        // initialization only once.
        if (initialized.getAndSet(true)) {
            return;
        }
        b_2.l(F_2.a(M_2.b), null, 0, new MobileAdsInitTask(activity, null), 3);
    }

    public static final void loadInterstitial(Context context, String adUnitId, l_2 onLoaded, l_2 onFailed) {
        f_2.r(context, "<this>");
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest build = builder.build();
        f_2.q(build, "build(...)");
        // The result arrives later through InterstitialLoadCallback, not as a return value.
        InterstitialAd.load(context, adUnitId, build, new InterstitialLoadCallback(onFailed, onLoaded));
    }
}
