// Stand-in for the AppLovin SDK's native ad (not served): no ad response ever arrives (see
// com.applovin.impl.ql), so none is turned into a native ad.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.ql;

public final class AppLovinNativeAdImpl {
    public static Object x(ql response) {
        throw new IllegalStateException("The AppLovin SDK is not part of this build");
    }
}
