/*
 * Ties an activity to a Hilt activity component. It creates a single ActivityComponentManager on
 * demand, routes generatedComponent through it, and wraps the default view-model factory with
 * Hilt's activity factory. In onCreate, when the application is itself a ComponentManager, it
 * takes the manager's saved-state handle holder, keeps it in viewModelHolder, and seeds it with
 * creation extras if it is invalid. onDestroy clears that holder.
 */
package app.screens

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import base.BaseActivity
import base.ContextAvailableListener
import injection.ComponentManager
import java.util.Objects

abstract class ComponentBaseActivity : BaseActivity, ComponentManager {
    
    @JvmField
    var viewModelHolder: SavedStateHandleHolder? = null

    constructor()  : super() {
        addOnContextAvailableListener(ContextAvailableListener(this, 4))
    }
    
    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        val defaultFactory = super.defaultViewModelProviderFactory
        // requireNonNull throws NullPointerException if the superclass supplies no factory, so a
        // null never reaches Hilt's wrapper.
        return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(defaultFactory))
    }
    
    /**
     * Volatile so that a thread passing the unlocked null check in componentManager() sees a fully
     * built manager and not a half-published one.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null
    
    @JvmField
    val componentLock = Any()
    
    // Creates the component manager once, guarded by double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    
    @JvmField
    var injected = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the application is not a ComponentManager, viewModelHolder stays null and onDestroy
        // skips the clear.
        if (application is ComponentManager) {
            val componentManager =
                componentManager()
            // The retained holder: the same store returns the same one on every call.
            val holder = componentManager.savedStateHandleHolder
            viewModelHolder = holder
            
            // Extras are set only while the holder is invalid, so a holder that is already valid
            // keeps the extras it has.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        viewModelHolder?.let { holder ->
            holder.clear()
        }
    }
}
