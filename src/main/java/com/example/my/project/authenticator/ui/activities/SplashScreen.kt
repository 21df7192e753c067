package com.example.my.project.authenticator.ui.activities

import ads.AdPlacement
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdUtilsKt
import app.auth.coroutines.RemoteConfigViewModel
import app.iap.ui.BillingViewModel
import app.screens.AdCallback
import app.screens.InjectableActivity
import app.screens.SplashAdsCheck
import app.screens.SplashTimer
import app.totp.AdsState
import com.example.my.project.authenticator.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import functions.UnitAction
import kotlinx.coroutines.launch

/**
 * The launcher. It refreshes the ads-removed state from billing, asks for the splash interstitial
 * (unless ads are removed) and counts down: 3 s without an ad to wait for (SplashTimer mode 1),
 * at most 8 s while one loads (mode 0). Then navigateNext shows the ad if one came, and opens the
 * first-run language screen, the onboarding, the app lock (PasswordScreen) when an app password
 * is set, or MainActivity.
 */
class SplashScreen : InjectableActivity(7) {

    /** Set by injection (InjectableActivity kind 7), before onCreate. */
    lateinit var billingViewModel: BillingViewModel

    /** Fills the ad placement ids and the IAP experiment from remote config, as soon as it is made. */
    val remoteConfigViewModel: RemoteConfigViewModel by viewModels()

    /** The loaded splash interstitial; AdCallback clears it once the ad is dismissed. */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    private var timer: SplashTimer? = null
    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.app_name)
            gravity = Gravity.CENTER
            textSize = 28f
        })

        remoteConfigViewModel
        AdUtilsKt.requestConsentForm(this) { gathered -> Log.d("SplashScreen", "consent gathered: $gathered") }
        // The billing answer may come late (or never, with no billing service): the countdown does
        // not wait for it.
        lifecycleScope.launch { SplashAdsCheck(this@SplashScreen).checkAds() }

        if (AdsState.isAdsRemoved()) {
            startTimer(1)
        } else {
            startTimer(0)
            InterstitialAd.load(this, AdPlacement.interstitialSplash, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        timer?.cancel()
                        navigateNext(this@SplashScreen)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.d("SplashScreen", "interstitial failed: ${error.message}")
                        interstitialAd = null
                        // Nothing to wait for: the shorter countdown replaces the long one.
                        startTimer(1)
                    }
                })
        }
    }

    private fun startTimer(mode: Int) {
        timer?.cancel()
        timer = SplashTimer(this, mode).also { it.start() }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    /** Opens the next screen of the flow and closes the splash. */
    fun openNext() {
        if (isFinishing || isDestroyed) return
        val prefs = AdsState.sharedPreferences
        val next = when {
            !prefs.getBoolean("IS_LANGUAGE_SHOWN", false) -> SelectLanguageActivity::class.java
            !prefs.getBoolean("IS_ONBOARDING_SHOWN", false) -> OnBoardingActivity::class.java
            AdsState.getStoredPassword().isNotEmpty() -> PasswordScreen::class.java
            else -> MainActivity::class.java
        }
        startActivity(
            Intent(this, next),
            ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
        )
        finish()
    }

    companion object {
        /**
         * Ends the splash, once: shows the interstitial first when one is loaded and ads are not
         * removed (the next screen opens when it is dismissed or fails to show), else opens the next
         * screen at once.
         */
        @JvmStatic
        fun navigateNext(screen: SplashScreen) {
            if (screen.navigated) return
            screen.navigated = true
            screen.timer?.cancel()
            val ad = screen.interstitialAd
            if (ad != null && !AdsState.isAdsRemoved() && !screen.isFinishing) {
                ad.fullScreenContentCallback = AdCallback(UnitAction { screen.openNext() }, screen, 1)
                ad.show(screen)
            } else {
                screen.openNext()
            }
        }
    }
}
