package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Runs [action] once the interstitial shown before it is gone (dismissed, or failed to show); the
 * shown ad is used up. [kind] 1: the ad is AdsManager's interstitial.
 */
class AdDismissCallback(private val action: () -> Unit, private val kind: Int) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        if (kind == 1) AdsManager.interstitialAd = null
        action()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (kind == 1) AdsManager.interstitialAd = null
        action()
    }
}
