package ads

import com.google.android.gms.ads.interstitial.InterstitialAd

/** The interstitial ad loaded for the home screen's add buttons, null while none is loaded. */
object AdsManager {
    @JvmStatic
    var interstitialAd: InterstitialAd? = null
}
