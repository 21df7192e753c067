/*
 * Static slots for one native ad and whether a load is in progress.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdHolder {
    public static NativeAd nativeAd = null;
    public static boolean isNativeAdLoading = false;
}
