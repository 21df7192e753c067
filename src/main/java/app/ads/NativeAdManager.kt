package app.ads

import android.app.Activity
import android.util.Log
import android.view.View
import adbinding.NativeAdBinding
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdLoads
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The one native ad shared by the screens: a static slot, the load of a placement into it, and the
 * listeners that each screen sets before a load (every set listener hears the end of the next load,
 * then is cleared). A placement whose unit id is "" is off: its load fails at once.
 */
object NativeAdManager {
    /** Told whether the load ended with an ad (onNativeAdLoaded) or not (onAdFailedToLoad). */
    interface AdLoadListener {
        fun onNativeAdLoaded()
        fun onAdFailedToLoad()
    }

    @JvmField var nativeAd: NativeAd? = null
    @JvmField var isLoading: Boolean = false

    /** Java listeners: invoked with a Boolean, true when an ad was loaded. */
    @JvmField var adLoadedCallback: ((Any?) -> Unit)? = null
    @JvmField var adLoadedListener: ((Any?) -> Unit)? = null

    /** Kotlin listeners of the screens. */
    var adLoadListener: ((Boolean) -> Unit)? = null
    var loadCallback: ((Boolean) -> Unit)? = null
    var onLoaded: ((NativeAd?) -> Unit)? = null
    var listener: AdLoadListener? = null

    /** Another name of [nativeAd]. */
    var ad: NativeAd?
        get() = nativeAd
        set(value) { nativeAd = value }

    @JvmStatic
    fun load(activity: Activity, adUnitId: String) {
        if (isLoading) return
        isLoading = true
        val callback = object : AdLoadCallback<NativeAd>() {
            override fun onAdLoaded(ad: NativeAd) {
                isLoading = false
                nativeAd?.destroy()
                nativeAd = ad
                finish(ad)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                Log.d("NativeAdManager", "native ad failed: ${loadAdError.message}")
                finish(null)
            }
        }
        if (adUnitId.isEmpty() || activity.isFinishing) {
            callback.onAdFailedToLoad(LoadAdError(0, "placement off", "app.ads"))
            return
        }
        AdLoads.failLater(callback)
    }

    @JvmStatic
    fun loadNativeAd(activity: Activity, adUnitId: String) = load(activity, adUnitId)

    private fun finish(ad: NativeAd?) {
        val ok = ad != null
        val javaCallback = adLoadedCallback; adLoadedCallback = null
        val javaListener = adLoadedListener; adLoadedListener = null
        val kotlinListener = adLoadListener; adLoadListener = null
        val kotlinCallback = loadCallback; loadCallback = null
        val loaded = onLoaded; onLoaded = null
        val adListener = listener; listener = null
        javaCallback?.invoke(ok)
        javaListener?.invoke(ok)
        kotlinListener?.invoke(ok)
        kotlinCallback?.invoke(ok)
        loaded?.invoke(ad)
        if (ok) adListener?.onNativeAdLoaded() else adListener?.onAdFailedToLoad()
    }

    /** Puts the ad's assets into the binding's views and hands the ad to its NativeAdView. */
    @JvmStatic
    fun populate(ad: NativeAd, binding: NativeAdBinding) {
        val view = binding.root
        binding.adHeadline.text = ad.headline
        view.headlineView = binding.adHeadline
        binding.adBody.text = ad.body
        binding.adBody.visibility = if (ad.body == null) View.INVISIBLE else View.VISIBLE
        view.bodyView = binding.adBody
        binding.adCallToAction.text = ad.callToAction
        binding.adCallToAction.visibility = if (ad.callToAction == null) View.INVISIBLE else View.VISIBLE
        view.callToActionView = binding.adCallToAction
        binding.adAdvertiser.text = ad.advertiser
        binding.adAdvertiser.visibility = if (ad.advertiser == null) View.GONE else View.VISIBLE
        view.setNativeAd(ad)
    }

    @JvmStatic
    fun populateNativeAd(ad: NativeAd, binding: NativeAdBinding) = populate(ad, binding)
}
