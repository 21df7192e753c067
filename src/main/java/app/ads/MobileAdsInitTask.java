package app.ads;

import M6.p_2;

import V6.D_2;

import D6.e_2;

import E6.a_2;

import F6.i_2;

import n6.f_2;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import z6.y_2;

/**
 * Coroutine body that starts the Mobile Ads SDK with the given activity. create builds a fresh
 * instance for each continuation.
 */
public final class MobileAdsInitTask extends i_2 implements p_2 {
    public final Activity activity;

    public MobileAdsInitTask(Activity activity, e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new MobileAdsInitTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobileAdsInitTask) create((D_2) obj, (e_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        f_2.g0(obj);
        // In the code here, only initializeMobileAds launches this, and it does so at most once
        // per process.
        MobileAds.initialize(this.activity);
        return y_2.a;
    }
}
