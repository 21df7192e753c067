/*
 * Wires Hilt's retained and view-model components by hand around the singleton component. Builder
 * yields one RetainedComponentImpl, whose activityComponentBuilder yields an ActivityBuilder for
 * each activity. factoryFactory and ViewModelBuilder give activities and fragments a factory that
 * maps each view-model class to a provider. Each provider pulls its dependencies from the
 * singleton component's providers only when its view model is requested, so building the map
 * constructs nothing.
 */
package di

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.home.TotpKeyProvider
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.RetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import app.auth.coroutines.AppPreferenceViewModel
import app.auth.coroutines.HomeViewModel
import app.auth.coroutines.KeyImportViewModel
import app.auth.coroutines.RemoteConfigViewModel
import app.auth.coroutines.SettingsViewModel
import app.auth.coroutines.StartupViewModel
import app.crypto.Argon2Hasher
import app.crypto.AesGcmCipher
import app.crypto.FirestoreAccountStore
import app.otp.OtpHelpers
import app.sync.PasswordRepository
import app.sync.RemoteConfigLoader
import app.sync.TotpRepository
import app.totp.PreferenceStore

/**
 * The component that outlives an activity's configuration changes (Hilt's ActivityRetainedC): it
 * builds the activity components (di.ComponentImpl) under the app's singleton component. The
 * singleton component hands it out through [Builder] (Hilt's retainedComponentBuilder()).
 */
class RetainedComponentImpl(@JvmField val singletonC: TotpKeyProvider) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    RetainedLifecycleEntryPoint {

    /**
     * Created together with the component and returned on every call of
     * getActivityRetainedLifecycle, so all callers see one lifecycle.
     */
    private val lifecycle = RetainedLifecycleImpl()

    /**
     * Each call returns a fresh builder. The activity components it builds share only singletonC
     * with each other.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityBuilder(singletonC)

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /** Hilt's retained-component builder; the saved-state holder is kept by Hilt's own manager. */
    class Builder(private val singletonC: TotpKeyProvider) : ActivityRetainedComponentBuilder {
        private var holder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            this.holder = holder
            return this
        }

        override fun build(): ActivityRetainedComponent {
            // The holder only has to be set: build throws IllegalStateException without it, and
            // the component takes nothing from it.
            checkNotNull(holder) { "SavedStateHandleHolder must be set" }
            return RetainedComponentImpl(singletonC)
        }
    }

    /** Hilt's activity-component builder: one di.ComponentImpl per activity. */
    class ActivityBuilder(private val singletonC: TotpKeyProvider) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        /**
         * Calling build before activity() throws IllegalStateException.
         */
        override fun build(): ActivityComponent =
            ComponentImpl(singletonC, checkNotNull(activity) { "Activity must be set" })
    }

    /** Hilt's view-model component builder: the view models take their objects from [singletonC]. */
    class ViewModelBuilder(private val singletonC: TotpKeyProvider) : ViewModelComponentBuilder {
        /**
         * The saved-state handle and the lifecycle are accepted and dropped, since none of the
         * view models below takes them. Returning this keeps the builder chain going.
         */
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModelComponentImpl(singletonC)
    }

    /** The app's Hilt view models, each built from the singleton component's bindings (see app.home.IndexedProvider). */
    class ViewModelComponentImpl(private val singletonC: TotpKeyProvider) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Each provider runs only when its view model is requested. The casts narrow the
         * singleton's provider results to the types the constructors take. HomeViewModel gets two
         * separate OtpHelpers instances, and a new PreferenceStore is made from the application
         * context on each request.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
            HomeViewModel::class.java to Provider { HomeViewModel(singletonC.accountStoreProvider.get() as FirestoreAccountStore, singletonC.totpRepositoryProvider.get() as TotpRepository, singletonC.cipherProvider.get() as AesGcmCipher, OtpHelpers(), OtpHelpers()) },
            KeyImportViewModel::class.java to Provider { KeyImportViewModel(singletonC.accountStoreProvider.get() as FirestoreAccountStore, singletonC.totpRepositoryProvider.get() as TotpRepository, singletonC.cipherProvider.get() as AesGcmCipher, singletonC.hasherProvider.get() as Argon2Hasher) },
            SettingsViewModel::class.java to Provider { SettingsViewModel(singletonC.totpRepositoryProvider.get() as TotpRepository, singletonC.cipherProvider.get() as AesGcmCipher, singletonC.hasherProvider.get() as Argon2Hasher) },
            StartupViewModel::class.java to Provider { StartupViewModel(singletonC.passwordRepositoryProvider.get() as PasswordRepository) },
            AppPreferenceViewModel::class.java to Provider { AppPreferenceViewModel(PreferenceStore(singletonC.container.applicationContext)) },
            RemoteConfigViewModel::class.java to Provider { RemoteConfigViewModel(singletonC.remoteConfigLoaderProvider.get() as RemoteConfigLoader) },
        )

        /**
         * None of these view models uses assisted injection, so this map is empty.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    /**
     * factoryFactory builds a throwaway ViewModelComponentImpl only to read its map's keys, which
     * calls no provider. Each of the six classes maps to true, and that map goes with a
     * ViewModelBuilder into Hilt's factory.
     */
    companion object {
        /** Hilt's keys of the view models that [ViewModelComponentImpl] builds. */
        @JvmStatic
        fun factoryFactory(singletonC: TotpKeyProvider): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelComponentImpl(singletonC).hiltViewModelMap.keys.associateWith { true }, ViewModelBuilder(singletonC))
    }
}
