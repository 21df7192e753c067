/*
 * Base activity that sets up Hilt injection by hand and applies the user's saved language to its
 * subclasses. When a context becomes available, it fetches the Hilt component once, through a
 * lazily built component manager guarded by a lock. Before attaching, it replaces the base context
 * with one configured for the stored locale. onCreate and onDestroy go through initViewModel and
 * releaseViewModel, which run the AppCompat lifecycle and bind or clear the saved-state holder
 * that Hilt view models use.
 */
package com.example.my.project.authenticator.ui.activities

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import injection.BaseActivityInjector
import java.util.Locale
import java.util.Objects
import app.totp.AppContextWrapper
import app.totp.PreferenceStore

open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any>, base.AdTarget {

    /**
     * Set on the first injection, so later context-available callbacks skip injecting again.
     */
    @JvmField
    var injected = false

    @JvmField
    var viewModelState: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked first read in getComponentManager sees a manager published by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentLock = Any()

    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                injectOnce()
            }
        })
    }

    open fun injectOnce() {
        if (!injected) {
            injected = true
            // The generated component must provide this activity's injector
            generatedComponent() as BaseActivityInjector
        }
    }

    final override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    fun getComponentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    public final override fun attachBaseContext(newBase: Context) {
        val prefs = PreferenceStore(newBase)
        // Falls back to "en" when no language is saved; a stored "fr", for example, gives a French
        // locale below.
        val code = prefs.preferences.getString("phone_languages", "en")!!
        Log.d("BaseActivity", "attachBaseContext: $code")
        val locale = Locale.forLanguageTag(code)
        // Apply the saved language to the base context before attaching it
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        val list = LocaleList(locale)
        // Also sets the process-wide default list, so that LocaleList.getDefault matches this
        // activity.
        LocaleList.setDefault(list)
        configuration.setLocales(list)
        super.attachBaseContext(AppContextWrapper(newBase.createConfigurationContext(configuration)))
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        val default = super.defaultViewModelProviderFactory
        // Wraps the AppCompat default factory so Hilt can build injected view models.
        return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(default))
    }

    fun initViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application
        // The holder is bound only when the application owns a Hilt component; otherwise
        // viewModelState stays null and onDestroy clears nothing.
        if (app is GeneratedComponentManager<*>) {
            // The retained holder comes from the owner's ViewModelStore
            val holder = getComponentManager().savedStateHandleHolder
            viewModelState = holder

            // Runs after super.onCreate, so the creation extras exist, and only while the holder
            // is still invalid.
            if (holder.isInvalid) holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    fun releaseViewModel() {
        super.onDestroy()
        viewModelState?.clear()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(savedInstanceState)
    }

    public override fun onDestroy() {
        releaseViewModel()
    }
}
