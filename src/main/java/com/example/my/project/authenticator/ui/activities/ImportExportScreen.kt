/*
 * Shows the import/export hub screen. It inflates the layout, logs a screen view and wires the
 * primary, secondary and close buttons to ImportExportClickListener. When ads are allowed and the
 * user is not subscribed, adFrame first shows a shimmer placeholder, and showNativeAd then swaps
 * in the ad held by NativeAdManager. That happens at once if an ad is already cached, or through
 * adLoadListener once loading finishes. NativeAdManager's nativeAd and adLoadListener are shared
 * between screens, so onDestroy releases both.
 */
package com.example.my.project.authenticator.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import adbinding.NativeAdBinding
import ads.AdPlacement
import analytics.ScreenTracker
import bindings.ShimmerAdBinding
import contracts.ResultContract
import app.ads.NativeAdManager
import app.screens.ImportExportClickListener
import app.screens.InjectableActivity
import app.totp.AdsState
import databinding.ExportScreenBinding
import utils.AdUtils
import app.auth.coroutines.KeyImportViewModel

class ImportExportScreen : InjectableActivity(2) {

    lateinit var binding: ExportScreenBinding

    val viewModel: KeyImportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExportScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ScreenTracker.logScreenView(this@ImportExportScreen, "transfer_code_screen")
        registerForActivityResult(ResultContract(1)) { }
        setupListeners()

        val isAdEnable = AdUtils.canShowAds(this@ImportExportScreen)
        // Both checks must pass; for a subscriber, adFrame is set to GONE and no ad load starts.
        val shouldShowAd = isAdEnable && !AdsState.isSubscribed()

        if (shouldShowAd) {
            binding.adFrame.visibility = View.VISIBLE

            val loadingBinding = ShimmerAdBinding.inflate(layoutInflater)
            // Emptying the frame first leaves the placeholder as its only child, which
            // showNativeAd later replaces.
            binding.adFrame.removeAllViews()
            AdUtils.attachView(loadingBinding.root, binding.adFrame)
            loadingBinding.root.startShimmer()

            if (NativeAdManager.nativeAd != null) {
                showNativeAd()
            } else {
                // The listener is assigned before load starts so it is in place when loading
                // completes; assigning also replaces any listener another screen left behind.
                NativeAdManager.adLoadListener = {
                    showNativeAd()
                }
                NativeAdManager.load(this, AdPlacement.IMPORT_EXPORT)
            }
        } else {
            binding.adFrame.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        // Import opens ImportScreen, export opens ExportScreen, close finishes the hub.
        binding.primaryButton.setOnClickListener(ImportExportClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(ImportExportClickListener(this, 1))
        binding.closeButton.setOnClickListener(ImportExportClickListener(this, 2))
    }

    /**
     * If nativeAd is still null, the shimmer placeholder stays. Exceptions from inflating,
     * populating or attaching are printed instead of ending the activity.
     */
    fun showNativeAd() {
        try {
            binding.adFrame.visibility = View.VISIBLE
                NativeAdManager.nativeAd?.let { nativeAd->
                    val adBinding = NativeAdBinding.inflate(layoutInflater)
                    NativeAdManager.populate(nativeAd, adBinding)
                    binding.adFrame.removeAllViews()
                    AdUtils.attachView(adBinding.root, binding.adFrame)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying and clearing the shared ad makes the next screen load a fresh one; a load
        // still running no longer calls back into this screen.
        NativeAdManager.nativeAd?.destroy()
        NativeAdManager.nativeAd = null
        NativeAdManager.adLoadListener = null
    }

    companion object {
        /** The request code of the hub's document picker. */
        @JvmField
        val REQUEST_CODE: Int = 1000

        @JvmField
        val stability: Int = 0
    }

}
