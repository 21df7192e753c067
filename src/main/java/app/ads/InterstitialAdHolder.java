/*
 * Static slots shared by the interstitial code: the held ad and whether it is showing.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class InterstitialAdHolder {
    public static boolean isInterstitialShowing = false;
    public static InterstitialAd interstitialAd = null;
}
