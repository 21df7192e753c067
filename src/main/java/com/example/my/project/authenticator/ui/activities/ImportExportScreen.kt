package com.example.my.project.authenticator.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import adbinding.NativeAdBinding
import adconfig.AdPlacement
import analytics.ScreenTracker
import bindings.ShimmerAdBinding
import contracts.ResultContract
import app.ads.NativeAdManager
import app.screens.InjectableActivity
import app.totp.AdsState
import transferbinding.ExportScreenBinding
import utils.AdUtils
import app.auth.coroutines.KeyImportViewModel

class ImportExportScreen : InjectableActivity(2) {

    private lateinit var binding: ExportScreenBinding

    private val viewModel: KeyImportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExportScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ScreenTracker.logScreenView(this@ImportExportScreen, "transfer_code_screen")
        registerForActivityResult(ResultContract(1)) { }
        setupListeners()

        val isAdEnable = AdUtils.canShowAds(this@ImportExportScreen)
        // Ads appear only when AdUtils allows them and the user is not subscribed. Otherwise the
        // frame is GONE and takes no space.
        val shouldShowAd = isAdEnable && !AdsState.isSubscribed()

        if (shouldShowAd) {
            binding.adFrame.visibility = View.VISIBLE

            val loadingBinding = ShimmerAdBinding.inflate(layoutInflater)
            binding.adFrame.removeAllViews()
            AdUtils.attachView(loadingBinding.root, binding.adFrame)
            loadingBinding.root.d()

            // NativeAdManager holds one ad shared across screens. Reuse it if present, else load
            // one for this placement.
            if (NativeAdManager.nativeAd != null) {
                showNativeAd()
            } else {
                // The listener is assigned before load is called, so it is in place when the load
                // reports back.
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
        binding.primaryButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }

            startActivity(intent)
        }

        binding.secondaryButton.setOnClickListener {
            startActivity(Intent(this@ImportExportScreen, ExportOptionsScreen::class.java))
        }

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    private fun showNativeAd() {
        try {
            binding.adFrame.visibility = View.VISIBLE
                NativeAdManager.nativeAd?.let { nativeAd->
                    val adBinding = NativeAdBinding.inflate(layoutInflater)
                    NativeAdManager.populate(nativeAd, adBinding)
                    // Clearing the frame first replaces the shimmer placeholder with the ad.
                    binding.adFrame.removeAllViews()
                    AdUtils.attachView(adBinding.root, binding.adFrame)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying and clearing the shared ad makes the next screen load a fresh one.
        NativeAdManager.nativeAd?.destroy()
        NativeAdManager.nativeAd = null
    }

}
