package components

import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application's component manager (Hilt's ApplicationComponentManager): builds the app's
 * singleton component once, on first use, from [componentCreator].
 */
class AuthenticatorManager(private val componentCreator: ComponentSupplier) : GeneratedComponentManager<Any> {
    @Volatile
    private var component: Any? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        component?.let { return it }
        synchronized(componentLock) {
            return component ?: componentCreator.get().also { component = it }
        }
    }
}
