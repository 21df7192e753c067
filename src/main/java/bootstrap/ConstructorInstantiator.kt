package bootstrap

import android.app.Application
import app.context.ContextModule
import app.home.TotpKeyProvider
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * Creates the app's singleton component for [application] (Hilt's component supplier of the
 * application): the component's objects get the application context.
 */
class ConstructorInstantiator(private val application: Application) : ComponentSupplier {
    override fun get(): Any = TotpKeyProvider(ContextModule(application))
}
