/*
 * Shows a language picker with an optional native ad slot, and applies the chosen locale. onCreate
 * reads the isFromSettings extra to decide whether the ad slot is shown and which screen name is
 * logged. It then fills the adapter with a fixed language list, marked with the stored
 * phone_languages value, and wires the confirm and back handlers. When no ad is cached, it sets
 * NativeAdManager.onLoaded before starting a load, so loadNativeAd runs once an ad arrives.
 * onDestroy destroys and clears the shared ad.
 */
package com.example.my.project.authenticator.ui.activities

import app.screens.LanguageSelectAction
import app.auth.coroutines.AppPreferenceViewModel
import app.totp.AdsState
import app.views.Logger
import views.ViewLookup
import adbinding.NativeAdBinding
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.otp.domain.model.LanguagesModel
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import ads.AdPlacement
import app.ads.NativeAdManager
import databinding.ActivityLanguageBinding
import app.dialog.DebouncedClickListener
import utils.AdUtils
import analytics.logScreen
import app.screens.InjectableActivity
import app.ui.adapters.LanguageAdapter
import app.screens.LanguageSelectCallback

class SelectLanguageActivity : InjectableActivity(6) {

    val binding by lazy { ActivityLanguageBinding.inflate(layoutInflater) }
    val viewModel: AppPreferenceViewModel by viewModels()
    /**
     * Set once in onCreate from the isFromSettings extra; it chooses between the settings flow (no
     * ad, screen refresh on confirm) and the first-run flow (ad slot, hand-off to
     * LanguageSelectAction).
     */
    private var isFromSettings = false

    /**
     * The confirm handler compares this against the current locale; when they are equal, nothing
     * is saved and the screen only finishes.
     */
    var selectedLanguage = "en"
    private lateinit var languagesAdapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        // Paired with releaseViewModel in onDestroy.
        initViewModel(savedInstanceState)
        setContentView(binding.root)

        isFromSettings = intent.getBooleanExtra("isFromSettings", false)
        if(isFromSettings) {
            binding.adFrame.visibility = View.GONE
            logScreen("language_sheet")
        } else {
            if (AdUtils.canShowAds(this) && !AdsState.isPremium) {
                binding.adFrame.visibility = View.VISIBLE
                // Inflated without a parent, so the shimmer only enters the layout through the
                // attachTo call below.
                val shimmerView = layoutInflater.inflate(R.layout.shimmer_native_ad, null, false)
                // The shimmer placeholder must contain all of its child views
                val missingId = when {
                    ViewLookup.findChildViewById<View>(R.id.ad_advertiser, shimmerView) == null -> R.id.ad_advertiser
                    ViewLookup.findChildViewById<MaterialButton>(R.id.ad_call_to_action, shimmerView) == null -> R.id.ad_call_to_action
                    ViewLookup.findChildViewById<View>(R.id.icon, shimmerView) == null -> R.id.icon
                    ViewLookup.findChildViewById<View>(R.id.ad_media, shimmerView) == null -> R.id.ad_media
                    ViewLookup.findChildViewById<ConstraintLayout>(R.id.nativeAdLayout, shimmerView) == null -> R.id.nativeAdLayout
                    ViewLookup.findChildViewById<View>(R.id.ad_headline, shimmerView) == null -> R.id.ad_headline
                    ViewLookup.findChildViewById<View>(R.id.ad_body, shimmerView) == null -> R.id.ad_body
                    else -> 0
                }
                // Zero means every lookup above found its view; otherwise the first missing ID, in
                // the order of the when branches, is reported by resource name and onCreate
                // throws.
                if (missingId != 0) {
                    throw NullPointerException("Missing required view with ID: " + shimmerView.resources.getResourceName(missingId))
                }
                // This cast throws ClassCastException if the root of shimmer_native_ad is not a
                // ShimmerFrameLayout.
                val shimmerContainer = shimmerView as ShimmerFrameLayout
                binding.adFrame.removeAllViews()
                AdUtils.attachTo(shimmerContainer, binding.adFrame)
                shimmerContainer.startShimmer()
                // If an ad is already cached, it replaces the shimmer at once and no new load is
                // started.
                if(NativeAdManager.nativeAd != null){
                    loadNativeAd()
                } else {
                    // The callback is assigned before load is called, so it is in place when the
                    // result comes back; a null result leaves the shimmer showing.
                    NativeAdManager.onLoaded = {
                        if(it != null) loadNativeAd()
                    }
                    NativeAdManager.load(this, AdPlacement.LANGUAGE_NATIVE)
                }
            } else {
                binding.adFrame.visibility = View.GONE
            }
            logScreen("language_screen")
        }


        // The "en" default applies only when the key is absent; a stored null value would make the
        // !! throw.
        val lang = viewModel.repository.preferences.getString("phone_languages", "en")!!

        languagesAdapter = LanguageAdapter(lang, LanguageSelectCallback(this, 0))
        languagesAdapter.languages = arrayListOf(
            LanguagesModel("English", "English", "en"),
            LanguagesModel("Afrikaans", "Afrikaans", "af"),
            LanguagesModel("Arabic", "عربي", "ar"),
            LanguagesModel("Chinese", "汉语", "zh"),
            LanguagesModel("Czech", "čeština", "cs"),
            LanguagesModel("Danish", "dansk", "da"),
            LanguagesModel("Dutch", "Nederland", "nl"),
            LanguagesModel("German", "Deutsch", "de"),
            LanguagesModel("Greek", "ελληνικά", "el"),
            LanguagesModel("Hindi", "हिन्दी", "hi"),
            LanguagesModel("Indonesian", "Bahasa Indonesia", "in"),
            LanguagesModel("Italian", "italiano", "it"),
            LanguagesModel("Japanese", "日本語", "ja"),
            LanguagesModel("Malay", "məˈlā", "ms"),
            LanguagesModel("Korean", "한국인", "ko"),
            LanguagesModel("Norwegian", "norsk", "no"),
            LanguagesModel("Persian", "فارسی", "fa"),
            LanguagesModel("Portuguese", "Português", "pt"),
            LanguagesModel("Russian", "російський", "ru"),
            LanguagesModel("Spanish", "español", "es"),
            LanguagesModel("Thai", "ไทย", "th"),
            LanguagesModel("Turkish", "Türk", "tr"),
            LanguagesModel("Vietnamese", "Tiếng Việt", "vi"),
        )
        languagesAdapter.notifyDataSetChanged()
        binding.languagesList.adapter = languagesAdapter

        binding.confirm.setOnClickListener(DebouncedClickListener(5000) {
            // Example: with the current locale "en" and selectedLanguage "de", the choice is saved
            // and applied before moving on; with selectedLanguage "en", only skip_language is
            // logged and the screen finishes.
            if (selectedLanguage != LocaleHelper.getLanguage(this)) {
                viewModel.updateCurrentLanguage(selectedLanguage)
                LocaleHelper.setLocale(this, selectedLanguage, true)
                if(isFromSettings){
                    // From settings, this screen is rebuilt so its own strings pick up the new
                    // locale.
                    refreshActivity(this)
                    recreate()
                } else {
                    // The first-run path logs the chosen code before handing off to
                    // LanguageSelectAction.
                    Logger.logEvent("confirm_language","$selectedLanguage")
                    LanguageSelectAction(this, 1).invoke()
                }
            } else {
                Logger.logEvent("skip_language")
                finish()
            }
        })

        onBackPressedDispatcher.addCallback {
            // The extras are read again here rather than using isFromSettings. On the first-run
            // screen, where both extras are false, finishAffinity closes the whole task instead of
            // returning to an earlier screen.
            if(!intent.getBooleanExtra("isFromSettings", false) && !intent.getBooleanExtra("isOpenLanguages", false)){
                finishAffinity()
            } else {
                finish()
            }
        }

    }

    /**
     * Reads the ad from NativeAdManager at call time; if it is null, the frame is only made
     * visible and keeps its shimmer. Any exception while inflating or populating is printed and
     * swallowed, leaving whatever the frame already showed.
     */
    fun loadNativeAd() {
        try {
            binding.adFrame.visibility = View.VISIBLE
            NativeAdManager.nativeAd?.let { ad ->
                val adBinding = NativeAdBinding.inflate(layoutInflater)
                NativeAdManager.populate(ad, adBinding)
                binding.adFrame.removeAllViews()
                AdUtils.attachTo(adBinding.root, binding.adFrame)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Onboarding comes first while IS_ONBOARDING_SHOWN is false, and is marked as coming from this
     * screen. After that, non-premium users go to the free trial with isFirstTime and premium
     * users go to the main screen. Every branch finishes this activity.
     */
    private fun navigateNext() {
        if (!AdsState.sharedPreferences.getBoolean("IS_ONBOARDING_SHOWN", false)
        ) {
            val intent = Intent(this, OnBoardingActivity::class.java)
            intent.putExtra("isFromLanguages", true)
            startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    this,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                ).toBundle()
            )
            finish()
        } else {
            if (!AdsState.isPremium) {
                val intent = Intent(this, FreeTrialActivity::class.java)
                intent.putExtra("isFirstTime", true)
                startActivity(intent)
                finish()

            } else {
                startActivity(
                    Intent(
                        this,
                        MainActivity::class.java
                    ),
                    ActivityOptions.makeCustomAnimation(
                        this,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()
                )
            }
            finish()
        }
    }


    /**
     * Nulling the shared ad after destroying it means a later check of NativeAdManager.nativeAd
     * sees no ad, so this destroyed instance is never populated again.
     */
    override fun onDestroy() {
        releaseViewModel()
        NativeAdManager.nativeAd?.destroy()
        NativeAdManager.nativeAd = null
    }

    /** Shows the shared native ad in the ad slot (LanguageSelectCallback, once it has loaded). */
    fun showAd() = loadNativeAd()

    companion object {
        private const val DEFAULT_POSITION = 0

        /** Moves on from the first-run language screen (LanguageSelectAction, after saving the choice). */
        @JvmStatic
        fun navigateNext(activity: SelectLanguageActivity) = activity.navigateNext()
    }
}
