/*
 * Supplies the per-fragment component that Hilt asks for. The Builder records the fragment, and
 * build returns a component that only carries the singleton component on. That component's one
 * working method gives fragments the same view-model factory that activities use.
 */
package di

import androidx.fragment.app.Fragment
import app.account.handlers.AnimatedFragmentInjector
import app.account.handlers.FragmentInjector
import app.account.handlers.ScreenComponent
import app.account.handlers.HiltInjectedFragment_GeneratedInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.home.TotpKeyProvider
import dagger.hilt.internal.GeneratedComponent
import handlers.BackupComponent
import handlers.SetPasswordComponent
import handlers.SettingScreenInjector

/**
 * The component of one fragment (Hilt's FragmentC): it implements the injectors of the fragments
 * that build one (nothing is injected into them); their view models come from Hilt's factory.
 */
class FragmentComponentImpl(private val singletonC: TotpKeyProvider) : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
    AnimatedFragmentInjector, HiltInjectedFragment_GeneratedInjector, BackupComponent, SetPasswordComponent,
    SettingScreenInjector, FragmentInjector, ScreenComponent {
    /**
     * Built anew on each call from the singleton component, so fragments and activities see the
     * same set of view-model keys.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        RetainedComponentImpl.factoryFactory(singletonC)

    /** Hilt's fragment-component builder. */
    class Builder(private val singletonC: TotpKeyProvider) : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponent {
            // Calling build before fragment() throws IllegalStateException. The recorded fragment
            // is not passed on to the component.
            checkNotNull(fragment) { "Fragment must be set" }
            return FragmentComponentImpl(singletonC)
        }
    }
}
