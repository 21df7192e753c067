package app.screens

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import activitycomponent.ActivityComponentManager
import activitycomponent.HolderViewModel
import activitycomponent.ViewModelHolder
import base.BaseActivity
import base.ContextAvailableListener
import componentmanager.ComponentManager
import injection.HomeEntryPoint
import util.FileCloser
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.HiltViewModelFactory
import viewmodelfactory.ViewModelEntryPoint
import viewmodelfactory.ViewModelFactoryBuilder
import java.util.Objects

abstract class ComponentBaseActivity : BaseActivity, ComponentManager {
    
    @JvmField
    var viewModelHolder: ViewModelHolder? = null

    constructor()  : super() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(ContextAvailableListener(this, 4))
    }
    
    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // The base factory is handed to HiltViewModelFactory; requireNonNull throws at once if it
        // is null.
        val defaultFactory = super.getDefaultViewModelProviderFactory()
        val entryPoint = FileCloser.getEntryPoint(ViewModelEntryPoint::class.java, this)
        val homeEntryPoint = entryPoint as HomeEntryPoint
        val sa = homeEntryPoint.viewModelFactoryParts()
        val builder = sa.componentBuilder as ViewModelComponentBuilder
        val map = sa.viewModelKeys as Map<*, *>
        return HiltViewModelFactory(map, Objects.requireNonNull(defaultFactory), builder)
    }
    
    /**
     * Volatile so a thread reading outside the lock sees a fully constructed manager.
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
        // Non-null here: it was either seen non-null above or assigned under the lock.
        return componentManager!!
    }
    
    @JvmField
    var injected = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holder setup runs only when the application is a ComponentManager; otherwise
        // viewModelHolder stays null.
        if (application is ComponentManager) {
            val componentManager =
                componentManager()
            val componentHolder = componentManager.componentHolder
            val owner = componentHolder.owner
            
            val factory = ViewModelFactoryBuilder(1, componentHolder, componentHolder.dependencies)
            
            // The same store returns the same HolderViewModel on every call with it.
            val viewModel = ViewModelProvider(owner.viewModelStore, factory, owner.getDefaultViewModelCreationExtras()).get(HolderViewModel::class.java)
            viewModelHolder = viewModel.holder
            
            // Extras are set only while the holder has none, so an existing value is never
            // replaced.
            if (viewModel.holder.creationExtras == null) {
                viewModel.holder.creationExtras = getDefaultViewModelCreationExtras()
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Clearing on every destroy drops the reference to this activity's extras; the next
        // onCreate finds null and sets them again.
        viewModelHolder?.let { holder ->
            holder.creationExtras = null
        }
    }
}
