/*
 * Shows a theme picker with light and dark radio buttons and a system switch, keeps them in step
 * with ThemeViewModel's themeState and the stored "userThemes" preference, and passes user toggles
 * to SettingsToggleListener. When ads apply, it fills an ad frame with a shimmer placeholder and
 * then a native ad from the shared NativeAdManager. It also runs its own injection setup: it wraps
 * its context in FragmentContextWrapper, creates a ComponentHolder lazily under a lock, and
 * supplies a view-model factory through DefaultViewModelFactories. onAttach must prepare the
 * wrapper before views exist. onCreateView sets binding, which onViewCreated and showNativeAd then
 * read. onDestroyView and onDestroy clear the ad state that NativeAdManager shares.
 */
package com.example.my.project.authenticator.ui.fragments

import app.auth.coroutines.ThemeViewModel
import app.totp.AdsState
import app.views.Logger
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.example.my.project.authenticator.R
import com.google.android.material.materialswitch.MaterialSwitch
import ads.AdPlacement
import bindings.ShimmerAdBinding
import app.components.ComponentHolder
import app.components.FragmentContextWrapper
import analytics.ScreenTracker
import app.ads.NativeAdManager
import app.bindings.ThemesBinding
import utils.AdUtils
import adbinding.NativeAdBinding
import app.errors.ErrorUtils
import app.account.handlers.FragmentInjector
import app.account.handlers.SettingsToggleListener

class ThemesFragment : Fragment(), injection.ComponentManager {

    /**
     * Set only in onCreateView, after every view lookup succeeds; reading it earlier throws
     * Kotlin's UninitializedPropertyAccessException.
     */
    lateinit var binding: ThemesBinding

    /**
     * Platform overload taking an Activity. It passes checkState a condition that holds when no
     * wrapper exists yet or when the wrapper's activity, found through
     * ComponentHolder.findActivity, is this same activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val c = contextWrapper

        ErrorUtils.checkState(
            c == null ||
                    ComponentHolder.findActivity(
                        c
                    ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        // The injected flag is shared with the Context overload, so the component is fetched and
        // cast only once even when both overloads run for one attach.
        if (!injected) {
            injected = true
            // The component must be this fragment's injector
            component as FragmentInjector
        }
    }

    /**
     * Created lazily on first access, through the factory returned by
     * defaultViewModelProviderFactory below.
     */
    val viewModel: ThemeViewModel by viewModels()

    /**
     * Wrapper around the fragment's context, used for injection.
     */
    var contextWrapper: FragmentContextWrapper? = null
    /**
     * Set once by ensureContextWrapper. It lets getContext keep returning the wrapper even after
     * the base context becomes null.
     */
    var parentOwnsContext = false
    var injected = false // Track injection to prevent duplicate injection



    /**
     * Returns the [FragmentContextWrapper] around the fragment's context, or null when the fragment
     * has no context and the parent does not own it.
     */
    override fun getContext(): Context? {
        // Example: after detach the base context is null; with parentOwnsContext false this
        // returns null, and with it true the cached or newly built wrapper comes back.
        return if (super.getContext() == null && !parentOwnsContext) {
            null
        } else {
            ensureContextWrapper()
            contextWrapper
        }
    }


    /**
     * Wraps the fragment's usual factory with DefaultViewModelFactories.getFragmentFactory, so
     * viewModels() resolves ThemeViewModel through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Context overload; it does the same wrapper and one-time component setup as the Activity
     * overload, but without the same-activity check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()

        // Inject only once per fragment lifecycle
        if (!injected) {
            injected = true
            // The component must be this fragment's injector
            component as FragmentInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false, so the container only supplies layout params and the
        // fragment manager attaches the returned root.
        val view = inflater.inflate(2131558500, container, false)

        // Look up every required view; a missing one fails with its resource name
        var id = 2131361877
        // Each lookup is nested in the previous one's success. id is updated before each lookup,
        // so on fall-through it names the first missing view. Example: if the card is found but
        // the frame is not, id stays 2131361878 and that resource name is reported.
        val cardView = Logger.findChildViewById(2131361877, view) as CardView?
        if (cardView != null) {
            id = 2131361878
            val adFrame = Logger.findChildViewById(2131361878, view) as FrameLayout?
            if (adFrame != null) {
                id = 2131362058
                val themeLayout = Logger.findChildViewById(2131362058, view) as ConstraintLayout?
                if (themeLayout != null) {
                    id = 2131362097
                    val firstImage = Logger.findChildViewById(2131362097, view) as ImageView?
                    if (firstImage != null) {
                        id = 2131362098
                        val firstRadio = Logger.findChildViewById(2131362098, view) as RadioButton?
                        if (firstRadio != null) {
                            id = 2131362099
                            val firstLabel = Logger.findChildViewById(2131362099, view) as TextView?
                            if (firstLabel != null) {
                                id = 2131362239
                                val secondImage = Logger.findChildViewById(2131362239, view) as ImageView?
                                if (secondImage != null) {
                                    id = 2131362300
                                    val thirdImage = Logger.findChildViewById(2131362300, view) as ImageView?
                                    if (thirdImage != null) {
                                        id = 2131362339
                                        val secondRadio = Logger.findChildViewById(2131362339, view) as RadioButton?
                                        if (secondRadio != null) {
                                            id = 2131362340
                                            val secondLabel = Logger.findChildViewById(2131362340, view) as TextView?
                                            if (secondLabel != null) {
                                                id = 2131362796
                                                // Kept as a plain View with no cast, so any view
                                                // type with this id is accepted.
                                                val divider = Logger.findChildViewById(2131362796, view)
                                                if (divider != null) {
                                                    id = 2131362850
                                                    val systemSwitch = Logger.findChildViewById(2131362850, view) as MaterialSwitch?
                                                    if (systemSwitch != null) {
                                                        id = 2131362886
                                                        val guideline = Logger.findChildViewById(2131362886, view) as Guideline?
                                                        if (guideline != null) {
                                                            id = 2131362960
                                                            val firstTitle = Logger.findChildViewById(2131362960, view) as TextView?
                                                            if (firstTitle != null) {
                                                                id = 2131362967
                                                                val secondTitle = Logger.findChildViewById(2131362967, view) as TextView?
                                                                if (secondTitle != null) {
                                                                    // The inflated root must itself be a
                                                                    // ConstraintLayout, or this cast throws
                                                                    // ClassCastException.
                                                                    val root = view as ConstraintLayout
                                                                    // The binding holds the root plus the fifteen views
                                                                    // found above, in lookup order.
                                                                    binding = ThemesBinding(
                                                                        root,
                                                                        cardView, adFrame, themeLayout, firstImage, firstRadio,
                                                                        firstLabel, secondImage, thirdImage, secondRadio, secondLabel, divider,
                                                                        systemSwitch, guideline, firstTitle, secondTitle
                                                                    )
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records this screen under the name "theme_screen" with the hosting activity.
        ScreenTracker.track(requireActivity(), "theme_screen")
        binding.apply {
            // Android picks the first matching state set. The negated state_enabled entry matches
            // disabled buttons and gives them newDividerGreyLight; enabled buttons get
            // selectedButtonColor. Example: radios disabled by the System branch draw grey.
            val buttonList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(requireActivity(), R.color.newDividerGreyLight),
                    ContextCompat.getColor(requireActivity(), R.color.selectedButtonColor)
                )
            )
            lightRadio.buttonTintList = buttonList
            // Forces a redraw so the new tint shows at once.
            lightRadio.invalidate()
            darkRadio.buttonTintList = buttonList
            darkRadio.invalidate()
            // Goes through the dispatcher instead of navigating directly, so the callback
            // registered below handles both the button and system back.
            backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed
            // and does not stack up across view recreations.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        NavHostFragment.findNavController(this@ThemesFragment).navigateUp()

                    }

                })

            // Only "Light", "Dark" and "System" change anything; other values are ignored. The
            // Light and Dark branches set only checked states. Values arrive once the view
            // lifecycle is started, after the listeners below are attached, so these updates do
            // reach those listeners.
            viewModel.themeState.observe(viewLifecycleOwner) { value->

                        when (value) {
                            "Light" -> {
                                darkRadio.isChecked = false
                                lightRadio.isChecked = true
                            }

                            "Dark" -> {
                                darkRadio.isChecked = true
                                lightRadio.isChecked = false
                            }
                            "System" -> {
                                darkRadio.isChecked = false
                                lightRadio.isChecked = false
                                darkRadio.isEnabled = false
                                lightRadio.isEnabled = false
                                systemSwitch.isChecked = true


                            }
                        }
            }

            // Missing key defaults to "System", and a null result becomes "", which falls to else.
            // Example: a stored "Blue" turns the switch off and leaves both radios untouched. This
            // runs before the listeners are attached, so these initial changes do not trigger
            // them.
            when (AdsState.sharedPreferences.getString("userThemes", "System") ?: "") {
                "Light" -> {
                    darkRadio.isChecked = false
                    lightRadio.isChecked = true

                }

                "Dark" -> {
                    darkRadio.isChecked = true
                    lightRadio.isChecked = false

                }
                "System" -> {
                    darkRadio.isChecked = false
                    lightRadio.isChecked = false
                    darkRadio.isEnabled = false
                    lightRadio.isEnabled = false
                    systemSwitch.isChecked = true


                }
                else -> {
                    systemSwitch.isChecked = false
                }

            }

            // Each toggle gets its own listener, with index 0 for the light radio, 1 for the
            // switch and 2 for the dark radio, plus the binding and this fragment.
            lightRadio.setOnCheckedChangeListener(SettingsToggleListener(0, binding, this@ThemesFragment))
            systemSwitch.setOnCheckedChangeListener(SettingsToggleListener(1, binding, this@ThemesFragment))
            darkRadio.setOnCheckedChangeListener(SettingsToggleListener(2, binding, this@ThemesFragment))


            // Ads appear only when AdUtils.shouldShowAds allows them and the user is not marked
            // premium; otherwise the frame is removed from layout.
            if (AdUtils.shouldShowAds(requireContext()) && !AdsState.isPremiumUser) {
                adFrame.visibility = View.VISIBLE
                // The shimmer placeholder fills the cleared frame until showNativeAd replaces it
                // through its own removeAllViews.
                val adBinding = ShimmerAdBinding.inflate(layoutInflater)
                adFrame.removeAllViews()
                AdUtils.addToFrame(adBinding.root, adFrame)
                adBinding.root.startShimmer()


                // A cached ad is shown at once. Otherwise the callback is assigned before load is
                // called, with the THEMES placement, and a failed load leaves the shimmer in
                // place.
                if (NativeAdManager.nativeAd != null) {
                    showNativeAd()
                } else {
                    NativeAdManager.loadCallback = { success ->
                        if (success) showNativeAd()
                    }
                    NativeAdManager.load(requireActivity(), AdPlacement.THEMES)
                }
            } else {
                adFrame.visibility = View.GONE
            }
        }

    }


    /**
     * Returns early when the fragment is no longer added. It reads the shared ad again, so a null
     * ad leaves the current frame content as it is. Any exception is printed and swallowed, so ad
     * rendering cannot crash the screen.
     */
    fun showNativeAd() {
        try {
            if (!isAdded) {
                return
            }

            binding.adFrame.apply {
                visibility = View.VISIBLE
                val ad = NativeAdManager.nativeAd
                if (ad != null) {
                    val adBinding = NativeAdBinding.inflate(layoutInflater)
                    NativeAdManager.populate(ad, adBinding)
                    removeAllViews()
                    AdUtils.addToFrame(adBinding.root, this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Destroys the shared ad and sets it to null, so no ad object outlives the fragment.
     */
    override fun onDestroy() {

        super.onDestroy()
        NativeAdManager.nativeAd.also {
            it?.destroy()
        }
        NativeAdManager.nativeAd = null
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // The shared ad is destroyed and cleared when the view goes. The next view then loads a
        // fresh one instead of reusing an ad bound to old views; a load still running no longer
        // calls back into this fragment.
        NativeAdManager.nativeAd.also {
            it?.destroy()
        }
        NativeAdManager.nativeAd = null
        NativeAdManager.loadCallback = null
    }

    /**
     * Every view inflated with this fragment's inflater gets a FragmentContextWrapper around the
     * inflater's context as its context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }


    /**
     * Delegates to the component getter, which creates the holder on first use.
     */
    override fun generatedComponent(): Any = component

    @get:JvmName("componentOrCreate") val component: Any
        /**
         * Returns the component for this fragment, creating its [ComponentHolder] on first use.
         */
        get() {
            // The first check reads the volatile field without locking. The second check inside
            // the lock stops two racing threads from both creating a holder: the loser finds the
            // winner's holder and reuses it.
            if (componentManager == null) {
                synchronized(componentLock) {
                    if (componentManager == null) {
                        componentManager = ComponentHolder(this)
                    }
                }
            }
            return componentManager!!.generatedComponent()
        }

    /**
     * Safe to call repeatedly; only the first call builds the wrapper and computes
     * parentOwnsContext, and later calls change neither.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentContextWrapper(context, this)
            parentOwnsContext = ErrorUtils.isParentOwnedContext(
                super.getContext()
            )
        }
    }

    /**
     * A per-instance lock object, used only by the component getter's synchronized block.
     */
    val componentLock = Any()
    /**
     * Volatile, so a holder written inside the lock is visible to the unlocked first check in
     * other threads.
     */
    @Volatile
    var componentManager: ComponentHolder? = null
}
