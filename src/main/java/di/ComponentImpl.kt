package di

import android.app.Activity
import app.home.TotpKeyProvider
import app.screens.ExportScreenComponent
import app.screens.ImportExportScreenComponent
import app.screens.ImportScreenComponent
import app.screens.FeedbackScreenComponent
import app.screens.OnBoardingActivityComponent
import app.screens.SelectLanguageActivityComponent
import app.screens.SplashScreenComponent
import billing.FreeTrialActivityComponent
import billing.PremiumActivityComponent
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent
import injection.BaseActivityInjector
import premium.BackupDialogDefaults

/**
 * The component of one activity (Hilt's ActivityC): it implements every screen's injector, and
 * the screens take their objects from the app's singleton component [singletonC] (the billing view
 * model of the splash, free-trial and premium screens).
 */
class ComponentImpl(
    @JvmField val singletonC: TotpKeyProvider,
    @JvmField val activity: Activity
) : ActivityComponent, GeneratedComponent, BaseActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
    ExportScreenComponent, FeedbackScreenComponent, ImportExportScreenComponent, ImportScreenComponent,
    BackupDialogDefaults, OnBoardingActivityComponent, SelectLanguageActivityComponent,
    SplashScreenComponent, FreeTrialActivityComponent, PremiumActivityComponent,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /** The default view-model factory of the screens: Hilt's, over the app's view models. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        RetainedComponentImpl.factoryFactory(singletonC)

    /** Hilt's fragment-component builder: one [FragmentComponentImpl] per fragment. */
    override fun fragmentComponentBuilder() = FragmentComponentImpl.Builder(singletonC)
}
