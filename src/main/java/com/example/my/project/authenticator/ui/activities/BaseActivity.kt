package com.example.my.project.authenticator.ui.activities

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import injection.BaseActivityInjector
import java.util.Locale
import java.util.Objects
import app.totp.AppContextWrapper
import app.totp.PreferenceStore

open class BaseActivity : AppCompatActivity(), l6.b_2 {

    @JvmField
    var injected = false

    @JvmField
    var viewModelState: j6.i_2? = null

    @Volatile
    @JvmField
    var componentManager: j6.b_2? = null

    @JvmField
    val componentLock = Any()

    init {
        // Injection runs when a context becomes available during creation.
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                injectOnce()
            }
        })
    }

    open fun injectOnce() {
        // The flag limits injection to the first context-available callback.
        if (!injected) {
            injected = true
            // The generated component must provide this activity's injector
            a() as BaseActivityInjector
        }
    }

    final override fun a(): Any = getComponentManager().a()

    fun getComponentManager(): j6.b_2 =
        componentManager ?: synchronized(componentLock) {
            // Checked again under the lock so two threads never create separate managers.
            componentManager ?: j6.b_2(this).also { componentManager = it }
        }

    public final override fun attachBaseContext(newBase: Context) {
        val prefs = PreferenceStore(newBase)
        // Falls back to "en" when no language has been saved.
        val code = prefs.preferences.getString("phone_languages", "en")!!
        Log.d("BaseActivity", "attachBaseContext: $code")
        val locale = Locale.forLanguageTag(code)
        // Apply the saved language to the base context before attaching it
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        val list = LocaleList(locale)
        // Sets the process-wide default as well, not just this activity's configuration.
        LocaleList.setDefault(list)
        configuration.setLocales(list)
        // The localized context becomes this activity's base, so its resources use the saved
        // locale.
        super.attachBaseContext(AppContextWrapper(newBase.createConfigurationContext(configuration)))
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val default = super.getDefaultViewModelProviderFactory()
        val activityFactory = (X4.F_2.V(i6.a_2::class.java, this) as i6.a_2).a()
        return i6.f_2(activityFactory.c as Map<*, *>, Objects.requireNonNull(default), activityFactory.d as h6.a_2)
    }

    fun initViewModel(savedInstanceState: Bundle?) {
        // onCreate delegates here, so this is where the superclass onCreate runs.
        super.onCreate(savedInstanceState)
        val app = application
        if (app is l6.b_2) {
            val vmComponent = getComponentManager().f
            val owner = vmComponent.b
            val factory = i6.d_2(1, vmComponent, vmComponent.c)
            // Look up the retained holder in the owner's ViewModelStore under the default key
            val provider = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
            val modelClass = j6.d_2::class.java
            val canonicalName = modelClass.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches ViewModelProvider's default key, so this returns the same instance
            // as provider[modelClass].
            val holder = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass].c
            viewModelState = holder

            // Extras are set only when the holder has none, so a retained holder keeps its value.
            if (holder.a == null) holder.a = defaultViewModelCreationExtras
        }
    }

    fun releaseViewModel() {
        // The superclass onDestroy runs before the holder's extras are cleared.
        super.onDestroy()
        viewModelState?.a = null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(savedInstanceState)
    }

    public override fun onDestroy() {
        releaseViewModel()
    }
}
