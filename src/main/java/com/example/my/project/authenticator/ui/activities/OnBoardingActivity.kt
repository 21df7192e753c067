/*
 * Runs the onboarding flow. It marks onboarding as shown in shared preferences, reads whether the
 * screen was opened from the languages screen, and pages through content using a pager adapter and
 * a page-change callback. The next and skip controls go through OnBoardingClickListener, and the
 * system back action just finishes the activity. A native ad fills adFrame in two steps: a shimmer
 * placeholder first, then the shared NativeAdManager ad, shown immediately if cached or through
 * adLoadListener after loading. onDestroy releases the shared ad and listener.
 */
package com.example.my.project.authenticator.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.edit
import app.ui.adapters.OnboardingPagerAdapter
import adbinding.NativeAdBinding
import ads.AdPlacement
import bindings.OnBoardingBinding
import bindings.ShimmerAdBinding
import app.ui.holder.PageChangeCallback
import app.ads.NativeAdManager
import app.screens.InjectableActivity
import app.screens.OnBoardingClickListener
import app.totp.AdsState
import utils.AdUtils
import app.auth.coroutines.HomeViewModel

class OnBoardingActivity : InjectableActivity(5) {

    lateinit var binding: OnBoardingBinding

    var fromLanguages : Boolean = false

    val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val prefs = AdsState.sharedPreferences
        // The flag is written before the user sees any page, so leaving early with back still
        // counts as shown.
        prefs.edit { putBoolean("IS_ONBOARDING_SHOWN", true) }

        // This is false when the extra is absent.
        fromLanguages = intent.getBooleanExtra("isFromLanguages", false)

        binding.pager.adapter = OnboardingPagerAdapter(this@OnBoardingActivity)

        binding.pager.registerOnPageChangeCallback(
            PageChangeCallback(this@OnBoardingActivity)
        )

        // Next steps through the pages and, on the last one, finishes onboarding; skip finishes it at once.
        binding.nextButton.setOnClickListener(OnBoardingClickListener(this, 0))
        binding.skipText.setOnClickListener(OnBoardingClickListener(this, 1))

        val isAdEnable = AdUtils.canShowAds(this@OnBoardingActivity)
        // Ads appear only when ads are enabled and the user has no subscription; otherwise adFrame
        // is hidden and nothing loads.
        val shouldShowAd = isAdEnable && !AdsState.isSubscribed()

        if (shouldShowAd) {
            binding.adFrame.visibility = View.VISIBLE

            val loadingBinding = ShimmerAdBinding.inflate(layoutInflater)
            binding.adFrame.removeAllViews()
            AdUtils.attachView(loadingBinding.root, binding.adFrame)
            loadingBinding.root.startShimmer()

            if (NativeAdManager.nativeAd != null) {
                showNativeAd()
            } else {
                // Set before load so the callback exists when the ad arrives; it overwrites any
                // listener left by an earlier screen.
                NativeAdManager.adLoadListener = {
                    showNativeAd()
                }
                NativeAdManager.load(this, AdPlacement.ONBOARDING)
            }
        } else {
            binding.adFrame.visibility = View.GONE
        }

        // This enabled callback replaces the default back handling, so back closes onboarding
        // directly instead of going through the next or skip handlers.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

    }

    /**
     * When no ad is cached yet, nothing changes and the placeholder stays. Failures while
     * inflating, populating or attaching are printed rather than thrown.
     */
    fun showNativeAd() {
        try {
            binding.adFrame.visibility = View.VISIBLE
            NativeAdManager.nativeAd?.let { nativeAd->
                val adBinding = NativeAdBinding.inflate(layoutInflater)
                NativeAdManager.populate(nativeAd, adBinding)
                // Clearing right before attaching swaps out the placeholder, so only the populated
                // ad view remains.
                binding.adFrame.removeAllViews()
                AdUtils.attachView(adBinding.root, binding.adFrame)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared ad here makes the next screen load its own; a load still running no
        // longer calls back into this screen.
        NativeAdManager.nativeAd?.destroy()
        NativeAdManager.nativeAd = null
        NativeAdManager.adLoadListener = null
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

}
