/*
 * Shows a Lottie loading screen in a fragment that Hilt manages. On attach, a component context
 * wrapper is built and injection is marked done once. getContext, the layout inflater and the
 * default ViewModel factory then all go through FragmentComponentManager, so Hilt can reach this
 * fragment. onCreateView binds the layout by hand, checking each required child view.
 * onViewCreated then picks a light or dark animation, so the binding must already be set by then.
 */
package app.account.handlers

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.views.Logger
import app.auth.coroutines.ThemeViewModel
import com.airbnb.lottie.LottieAnimationView
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.databinding.FragmentLottieBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class HiltInjectedFragment : Fragment(), GeneratedComponentManager<Any> {
    private val viewModel: ThemeViewModel by viewModels()
    private lateinit var binding: FragmentLottieBinding
    /**
     * Set from FragmentGetContextFix in initComponent; when true, getContext still returns the
     * wrapper after the base context is gone.
     */
    private var contextInjected = false
    /**
     * Created once and kept; later attaches are checked against the activity it wraps.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Shared by both onAttach overloads, so the injection step runs only on the first attach.
     */
    private var injected = false
    /**
     * Volatile, so a manager created under componentLock is seen by every thread reading it
     * outside the lock.
     */
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists. The inner
     * check stops two racing threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }


    /**
     * Runs its body only while componentContext is null, so repeated calls leave the first wrapper
     * and flag in place.
     */
    fun initComponent() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null only when there is no base context and the fix flag is unset. Otherwise it
     * returns the Hilt wrapper, creating it if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        initComponent()
        return componentContext
    }

    /**
     * The viewModels() delegate for viewModel reads this property, so ThemeViewModel is built
     * through Hilt's factory wrapped around the fragment's default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponent()
        // The injected flag keeps this step to one run, even if both onAttach overloads fire.
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjectedFragment_GeneratedInjector)
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        
        val view = inflater.inflate(R.layout.fragment_lottie, container, false)
        // The first required view that is missing is reported in the exception
        var missingId = R.id.lottieLoader
        // Each passing check moves missingId to the next view before testing it, so the exception
        // names the first view that is absent. For example, if lottieLoader exists but title does
        // not, missingId stays R.id.title.
        val lottieView = Logger.findChildViewById<LottieAnimationView>(view, R.id.lottieLoader)
        if (lottieView != null) {
            missingId = R.id.title
            if (Logger.findChildViewById<TextView>(view, R.id.title) != null) {
                missingId = R.id.subtitle
                if (Logger.findChildViewById<TextView>(view, R.id.subtitle) != null) {
                    // The inflated root is cast to ConstraintLayout, so any other root type throws
                    // here.
                    binding = FragmentLottieBinding(view as ConstraintLayout, lottieView, 0)
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    /**
     * Clones the inflater into a Hilt context wrapper, so views inflated through it see the
     * component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: android.os.Bundle?): android.view.LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiMode = resources.configuration.uiMode
        // The night-mode bits pick the animation; an undefined mode leaves it unset.
        when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> binding.lottieLoader.setAnimation(R.raw.loading)
            Configuration.UI_MODE_NIGHT_YES -> binding.lottieLoader.setAnimation(R.raw.loading_white)
        }
    }

    /**
     * The Activity overload does the same one-time setup. It also rejects a second attach to a
     * different activity, because the stored wrapper is bound to the first one.
     */
    override fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        // findActivity unwraps the stored wrapper; a different activity makes check throw
        // IllegalStateException.
        componentContext?.let { context ->
            check(FragmentComponentManager.findActivity(context) === activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        }
        initComponent()
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjectedFragment_GeneratedInjector)
        }
    }
}
