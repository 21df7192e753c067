package dialog

import android.view.View
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import databinding.HowToWorkBinding

/**
 * Click handlers chosen by kind. Kind 5 is the "how it works" screen's next button: it turns to the
 * next page; on the last page it shows the screen's interstitial, if one is loaded, and closes the
 * screen once the ad is gone (or at once when there is none).
 */
class DialogClickListener(private val kind: Int, private val binding: Any?, private val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> {
                val screen = owner as HowToWorkScreen
                val pager = (binding as HowToWorkBinding).viewPager!!
                val count = pager.adapter?.itemCount ?: 0
                if (pager.currentItem < count - 1) {
                    pager.currentItem = pager.currentItem + 1
                    return
                }
                val ad = screen.interstitialAd
                if (ad == null) {
                    screen.finish()
                    return
                }
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        screen.interstitialAd = null
                        screen.finish()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        screen.interstitialAd = null
                        screen.finish()
                    }
                }
                ad.show(screen)
            }
            else -> throw IllegalStateException("no click action of kind $kind")
        }
    }
}
