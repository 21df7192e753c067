/*
 * Shows the app's settings screen as a Fragment: it inflates the settings layout, checks that
 * every expected view is present, fills in the stored email, theme, language, fingerprint and
 * backup state, and hands each row's clicks to indexed listener objects. It also wraps its context
 * in a FragmentContextWrapper and lazily builds a ComponentHolder, whose component is cast to
 * SettingScreenInjector once per instance during attach. The order matters: attach sets up the
 * wrapper and component, onCreateView sets the lateinit binding, and onViewCreated reads that
 * binding and the shared preferences. Leaving the view or destroying the fragment destroys and
 * clears the shared NativeAdManager.nativeAd.
 */
package com.example.my.project.authenticator.ui.fragments

import app.ads.NativeAdManager
import analytics.ScreenTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.errors.ErrorUtils
import com.example.my.project.authenticator.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.FirebaseAuth
import injection.ComponentManager
import app.totp.AdsState
import databinding.PremiumStateBlock
import viewmodels.ViewModelFactories
import handlers.SettingScreenInjector
import app.account.handlers.SettingScreenSuspendAction
import app.account.handlers.SettingsClickHandler
import app.account.handlers.SettingsClickListener
import app.account.handlers.SettingsToggleListener
import kotlinx.coroutines.launch
import app.components.ComponentHolder
import app.components.FragmentContextWrapper
import utils.AdUtils
import app.auth.coroutines.AppPreferenceViewModel
import views.ViewLookup

class SettingScreen : Fragment(), ComponentManager {

    /**
     * Created lazily on first access, which happens in onViewCreated, through the factory returned
     * by defaultViewModelProviderFactory below.
     */
    private val viewModel by viewModels<AppPreferenceViewModel>()
    /**
     * Public lateinit, set in onCreateView and handed to SettingsToggleListener; reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PremiumStateBlock
    private lateinit var auth: FirebaseAuth
    /**
     * Built once by initContextWrapper and never cleared, so the Activity onAttach check compares
     * the new activity against it.
     */
    private var contextWrapper: FragmentContextWrapper? = null
    /**
     * Lock object used only by generatedComponent to create componentManager.
     */
    private val componentLock = Any()
    @Volatile
    private var componentManager: ComponentHolder? = null
    /**
     * Set from ErrorUtils.isGetContextFixDisabled; when true, getContext does not return null even
     * if the base context is null.
     */
    private var hasBaseContext = false
    /**
     * Guards the component cast so it runs once per instance, even though both onAttach overloads
     * try it.
     */
    private var injected = false


    /**
     * Picks one of three outcomes. With a stored email it navigates to account_section. Without
     * one but with a network, it runs SettingScreenSuspendAction on lifecycleScope, so the
     * coroutine is cancelled when the fragment's lifecycle is destroyed. Without either, it shows
     * login_failed_message.
     */
    fun onAccountClick() {
        if (AdsState.userEmail() == "") {
            if (AdUtils.isNetworkAvailable(this@SettingScreen.requireActivity())) {
                this@SettingScreen.lifecycleScope.launch {
                    SettingScreenSuspendAction(this@SettingScreen).invoke()
                }
            } else {
                val message = getString(R.string.login_failed_message)
                AdUtils.showMessage(this@SettingScreen, message)
            }
        } else {
            findNavController().navigate(R.id.account_section)
        }
    }



    /**
     * Builds the wrapper from the base context only on the first call and never replaces it, so
     * later attach calls keep the same one; hasBaseContext is set in the same step and read by
     * getContext.
     */
    fun initContextWrapper() {
        if (contextWrapper == null) {
            val baseContext = super.getContext()
            contextWrapper = FragmentContextWrapper(baseContext, this)
            hasBaseContext = ErrorUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns the wrapper instead of the host context. It returns null only when the base context
     * is null and hasBaseContext is false; otherwise it returns the existing wrapper or builds one
     * first.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasBaseContext) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    /**
     * viewModels() uses this factory by default, so AppPreferenceViewModel is created through
     * ViewModelFactories.forFragment, which also receives the superclass factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        return ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)
    }

    /**
     * In AndroidX, super.onAttach(context) also calls the deprecated onAttach(Activity) when the
     * host has an activity, so the state check and component setup there usually run first. The
     * injected flag keeps the cast below from running a second time.
     */
    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the component is not a SettingScreenInjector.
            generatedComponent() as SettingScreenInjector
        }
    }

    /**
     * Double-checked locking: once componentManager is set, the volatile read skips the lock, and
     * the second check inside componentLock stops two threads from each creating a
     * ComponentHolder. The field is never reset to null, so the !! below cannot fail after this
     * block.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentHolder(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned view to container itself.
        val root_view = inflater.inflate(R.layout.setting_screen_fragment, container , false)
        // Each lookup yields the typed view or calls missingView, which throws, so the layout must
        // hold every one of these ids. Views not passed to PremiumStateBlock, such as
        // cloudBackupArrow and the helper icons, are still looked up and so still checked.
        val ALLCloudBackup:ConstraintLayout = ViewLookup.find(R.id.ALL_cloud_backup, root_view) ?: missingView(R.id.ALL_cloud_backup, root_view)
        val valueUserEmailId:TextView = ViewLookup.find(R.id.value_user_email_id, root_view) ?: missingView(R.id.value_user_email_id, root_view)
        val VersionBlock:ConstraintLayout = ViewLookup.find(R.id.Version_block, root_view) ?: missingView(R.id.Version_block, root_view)
        val cloudBackup:ConstraintLayout = ViewLookup.find(R.id.cloud_backup, root_view) ?: missingView(R.id.cloud_backup, root_view)
        val cloudBackupArrow:ImageView = ViewLookup.find(R.id.cloud_backup_arrow, root_view) ?: missingView(R.id.cloud_backup_arrow, root_view)
        val googleDrive:ConstraintLayout = ViewLookup.find(R.id.google_drive, root_view) ?: missingView(R.id.google_drive, root_view)
        val googleDriveAllowed:ImageView = ViewLookup.find(R.id.google_drive_allowed, root_view) ?: missingView(R.id.google_drive_allowed, root_view)
        val helperAdsBlock:ImageView = ViewLookup.find(R.id.helper_ads_block, root_view) ?: missingView(R.id.helper_ads_block, root_view)
        val helperFingerprintSection:ImageView = ViewLookup.find(R.id.helper_fingerprint_section, root_view) ?: missingView(R.id.helper_fingerprint_section, root_view)
        val helperPhoneLanguage:ImageView = ViewLookup.find(R.id.helper_phone_language, root_view) ?: missingView(R.id.helper_phone_language, root_view)
        val helperUserAccount:ImageView = ViewLookup.find(R.id.helper_userAccount, root_view) ?: missingView(R.id.helper_userAccount, root_view)
        val helperUserBackUp:ImageView = ViewLookup.find(R.id.helper_user_backUp, root_view) ?: missingView(R.id.helper_user_backUp, root_view)
        val helperUserContactUs:ImageView = ViewLookup.find(R.id.helper_user_contact_us, root_view) ?: missingView(R.id.helper_user_contact_us, root_view)
        val helperUserFav:ImageView = ViewLookup.find(R.id.helper_user_fav, root_view) ?: missingView(R.id.helper_user_fav, root_view)
        val helperUserMark:ImageView = ViewLookup.find(R.id.helper_user_mark, root_view) ?: missingView(R.id.helper_user_mark, root_view)
        val helperUserReview:ImageView = ViewLookup.find(R.id.helper_user_review, root_view) ?: missingView(R.id.helper_user_review, root_view)
        val helperUserShare:ImageView = ViewLookup.find(R.id.helper_user_share, root_view) ?: missingView(R.id.helper_user_share, root_view)
        val helperUserTheme:ImageView = ViewLookup.find(R.id.helper_user_theme, root_view) ?: missingView(R.id.helper_user_theme, root_view)
        val helperUserUpgrade:ImageView = ViewLookup.find(R.id.helper_user_upgrade, root_view) ?: missingView(R.id.helper_user_upgrade, root_view)
        val helperUserViewIcon:ImageView = ViewLookup.find(R.id.helper_user_view_icon, root_view) ?: missingView(R.id.helper_user_view_icon, root_view)
        val fingerPrintSwitch:MaterialSwitch = ViewLookup.find(R.id.fingerPrintSwitch, root_view) ?: missingView(R.id.fingerPrintSwitch, root_view)
        val helperViewBack:ImageView = ViewLookup.find(R.id.helper_view_back, root_view) ?: missingView(R.id.helper_view_back, root_view)
        val helperViewColors:ImageView = ViewLookup.find(R.id.helper_view_colors, root_view) ?: missingView(R.id.helper_view_colors, root_view)
        val helperViewSetting:ImageView = ViewLookup.find(R.id.helper_view_setting, root_view) ?: missingView(R.id.helper_view_setting, root_view)
        val layoutContainer:ConstraintLayout = ViewLookup.find(R.id.layout_container, root_view) ?: missingView(R.id.layout_container, root_view)
        val loginMail:MaterialCardView = ViewLookup.find(R.id.loginMail, root_view) ?: missingView(R.id.loginMail, root_view)
        val mainAdsLayout:MaterialCardView = ViewLookup.find(R.id.main_ads_layout, root_view) ?: missingView(R.id.main_ads_layout, root_view)
        val mainGoogleDrive:MaterialCardView = ViewLookup.find(R.id.main_google_drive, root_view) ?: missingView(R.id.main_google_drive, root_view)
        val mainLocalBackup:MaterialCardView = ViewLookup.find(R.id.main_local_backup, root_view) ?: missingView(R.id.main_local_backup, root_view)
        val phoneLanguagesBlock:ConstraintLayout = ViewLookup.find(R.id.phone_languages_block, root_view) ?: missingView(R.id.phone_languages_block, root_view)
        val premiumIcon:ImageView = ViewLookup.find(R.id.premium_icon, root_view) ?: missingView(R.id.premium_icon, root_view)
        val prefFingerprintSection:ConstraintLayout = ViewLookup.find(R.id.pref_fingerprint_section, root_view) ?: missingView(R.id.pref_fingerprint_section, root_view)
        val prefUserLayout:ConstraintLayout = ViewLookup.find(R.id.pref_user_layout, root_view) ?: missingView(R.id.pref_user_layout, root_view)
        val valuePhoneLangauge:TextView = ViewLookup.find(R.id.value_phone_langauge, root_view) ?: missingView(R.id.value_phone_langauge, root_view)
        val prefUserBackup:MaterialTextView = ViewLookup.find(R.id.pref_userBackup, root_view) ?: missingView(R.id.pref_userBackup, root_view)
        val valueSecondEmailID:TextView = ViewLookup.find(R.id.value_second_email_ID, root_view) ?: missingView(R.id.value_second_email_ID, root_view)
        val valueThemeColor:TextView = ViewLookup.find(R.id.value_theme_color, root_view) ?: missingView(R.id.value_theme_color, root_view)
        val viewIconsBlock:ConstraintLayout = ViewLookup.find(R.id.view_icons_block, root_view) ?: missingView(R.id.view_icons_block, root_view)
        val viewIconsLayoutBottom:ConstraintLayout = ViewLookup.find(R.id.view_icons_layout_bottom, root_view) ?: missingView(R.id.view_icons_layout_bottom, root_view)
        // The root must be a ConstraintLayout or the cast throws ClassCastException; onViewCreated
        // depends on binding being set here.
        binding = PremiumStateBlock(
            root_view as ConstraintLayout, ALLCloudBackup, valueUserEmailId, VersionBlock, cloudBackup, googleDrive, googleDriveAllowed, fingerPrintSwitch, layoutContainer, loginMail, mainLocalBackup, phoneLanguagesBlock, prefFingerprintSection, prefUserLayout, valuePhoneLangauge, prefUserBackup,
            valueThemeColor, viewIconsLayoutBottom
        )
        return root_view
    }

    /**
     * Returning Nothing lets the elvis expressions in onCreateView keep a non-null type. The
     * message carries the package:type/entry name from getResourceName rather than the raw integer
     * id.
     */
    private fun missingView(id: Int, res: View): Nothing {
        throw NullPointerException("Missing required view with ID: ".plus(res.resources.getResourceName(id)))
    }

    /**
     * nativeAd is shared through NativeAdManager, so clearing it here affects every reader; if
     * onDestroyView already ran, the ?. call finds null and does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        NativeAdManager.nativeAd?.destroy()
        NativeAdManager.nativeAd = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroy the native ad when the view is destroyed
        NativeAdManager.nativeAd?.destroy()
        NativeAdManager.nativeAd = null
    }

    /**
     * A new FragmentContextWrapper is made on each call, separate from the contextWrapper field.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the FragmentContextWrapper as their context, not the
        // bare activity.
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so each return that recreates the view logs settings_screen
        // again.
        ScreenTracker.logScreen(requireActivity(), "settings_screen")

        auth = FirebaseAuth.getInstance()

        // The placeholder string value_user_email_id shows when userEmail() is empty.
        if (AdsState.userEmail() != "") {
            binding.valueUserEmailId.text = AdsState.userEmail()
        } else {
            binding.valueUserEmailId.text = getText(R.string.value_user_email_id)
        }
        // The default keeps a missing key at System, and ?: turns a stored null into an empty
        // string. Any value other than the three cases below matches no branch and leaves the
        // layout's text unchanged.
        val userTheme = AdsState.sharedPreferences.getString("userThemes", "System") ?: ""
        when (userTheme) {
            "System" -> binding.valueThemeColor.text = "System"
            "Light" -> binding.valueThemeColor.text = "Light"
            "Dark" -> binding.valueThemeColor.text = "Dark"
        }

        // fingerprint lock on and off
        binding.fingerPrintSwitch.setOnCheckedChangeListener(null)
        // The listener was cleared just before so that restoring the stored value into isChecked
        // does not reach SettingsToggleListener; it is attached again only after the value is set.
        binding.fingerPrintSwitch.isChecked = AdsState.sharedPreferences.getBoolean("isFingerprintEnabled", false)
        binding.fingerPrintSwitch.setOnCheckedChangeListener(SettingsToggleListener(3, this@SettingScreen, binding))
        // This is the first access to viewModel, which creates it. A missing key falls back to en,
        // and !! throws NullPointerException only if getString returns null. Codes map to English
        // names: a stored pt shows Portuguese, while fr or any other unlisted code shows Unknown
        // Language.
        val languageCode = viewModel.appPreference.preferences.getString("phone_languages", "en")!!
        val languageName = when (languageCode) {
            "af" -> "Afrikaans"
            "ar" -> "Arabic"
            "cs" -> "Czech"
            "da" -> "Danish"
            "de" -> "German"
            "el" -> "Greek"
            "en" -> "English"
            "es" -> "Spanish"
            "fa" -> "Persian"
            "hi" -> "Hindi"
            "in" -> "Indonesian"
            "it" -> "Italian"
            "ja" -> "Japanese"
            "ko" -> "Korean"
            "ms" -> "Malay"
            "nl" -> "Dutch"
            "no" -> "Norwegian"
            "pt" -> "Portuguese"
            "ru" -> "Russian"
            "th" -> "Thai"
            "tr" -> "Turkish"
            "vi" -> "Vietnamese"
            "zh" -> "Chinese"
            else -> {"Unknown Language"}
        }

        binding.valuePhoneLangauge.text = languageName

        // Only a non-empty backupInfo changes this text; otherwise pref_userBackup keeps its
        // layout text.
        if(AdsState.backupInfo().isNotEmpty()){
            binding.prefUserBackup.text = (getString(R.string.alternate_all_data_backed_up))
        }

        // Each row gets its own SettingsClickListener holding this fragment and an index. Across
        // these calls and the cloudBackup one below, each index from 0 to 10 is used once.
        binding.layoutContainer.setOnClickListener(SettingsClickListener(this@SettingScreen, 0))
        binding.prefFingerprintSection.setOnClickListener(SettingsClickListener(this@SettingScreen, 2))
        binding.ALLCloudBackup.setOnClickListener(SettingsClickListener(this@SettingScreen, 3))
        binding.googleDrive.setOnClickListener(SettingsClickListener(this@SettingScreen, 4))
        binding.viewIconsLayoutBottom.setOnClickListener(SettingsClickListener(this@SettingScreen, 5))
        binding.VersionBlock.setOnClickListener(SettingsClickListener(this@SettingScreen, 6))
        binding.mainLocalBackup.setOnClickListener(SettingsClickListener(this@SettingScreen, 7))
        binding.phoneLanguagesBlock.setOnClickListener(SettingsClickListener(this@SettingScreen, 8))
        binding.googleDriveAllowed.setOnClickListener(SettingsClickListener(this@SettingScreen, 9))

        // loginMail goes through AdUtils.setSingleClickListener with a SettingsClickHandler rather
        // than a SettingsClickListener, so its index 0 is separate from the 0 given to
        // layoutContainer.
        AdUtils.setSingleClickListener(binding.loginMail, SettingsClickHandler(this@SettingScreen, 0))
        binding.prefUserLayout.setOnClickListener(SettingsClickListener(this@SettingScreen, 10))

        binding.cloudBackup.setOnClickListener(SettingsClickListener(this@SettingScreen, 1))
        // The user guide's row opens the list of guides; its back returns here.
        view.findViewById<View>(R.id.user_guide).setOnClickListener { findNavController().navigate(R.id.userGuideFragment) }

        // Back always navigates to homeFragment instead of popping the back stack.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.homeFragment)
            }
        }
        // Because it is tied to viewLifecycleOwner, the callback is removed when the view is
        // destroyed, so a recreated view adds one new callback rather than stacking old ones.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * The check passes only when no wrapper exists yet or when the wrapper's activity, found by
     * ComponentHolder.findActivity, is the same instance as the new activity; otherwise
     * ErrorUtils.checkState gets false with the multiple-Context message. It then builds the
     * wrapper and component the same way onAttach(Context) does.
     */
    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A local copy lets the null check and findActivity see one value of the mutable field.
        val contextWrapper = contextWrapper
        ErrorUtils.checkState(
            contextWrapper == null || ComponentHolder.findActivity(
                contextWrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            generatedComponent() as SettingScreenInjector
        }
    }

    companion object {
        /** Read by the click listeners before they act; it selects nothing. */
        @JvmField
        var DEFAULT_INT: Int = 0
    }
}
