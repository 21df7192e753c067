/*
 * Coroutine body launched by AdUtilsKt.initializeMobileAds on the IO dispatcher. It calls
 * MobileAds.initialize with the stored activity and completes with Unit. It has no suspension
 * points, so one invokeSuspend call runs it from start to finish.
 */
package app.ads;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.ResultKt;

public final class MobileAdsInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public MobileAdsInitTask(Activity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine machinery calls create to get a fresh instance bound to its continuation,
        // carrying the same activity.
        return new MobileAdsInitTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobileAdsInitTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, the exception is rethrown here before
        // initialization is attempted.
        ResultKt.throwOnFailure(obj);
        MobileAds.initialize(this.activity);
        return Unit.INSTANCE;
    }
}
