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

/**
 * The component that outlives an activity's configuration changes (Hilt's ActivityRetainedC): it
 * builds the activity components (di.ComponentImpl) under the app's singleton component. The
 * singleton component hands it out through [Builder] (Hilt's retainedComponentBuilder()).
 */
class RetainedComponentImpl(@JvmField val singletonC: TotpKeyProvider) : ActivityRetainedComponent, GeneratedComponent,
	ActivityComponentManager.ActivityComponentBuilderEntryPoint,
	RetainedLifecycleEntryPoint {

	private val lifecycle = RetainedLifecycleImpl()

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

		override fun build(): ActivityComponent =
			ComponentImpl(singletonC, checkNotNull(activity) { "Activity must be set" })
	}

	/**
	 * Hilt's view-model component builder. The app's view models are built by the screens'
	 * factories, so this component holds no Hilt view models.
	 */
	class ViewModelBuilder : ViewModelComponentBuilder {
		override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

		override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

		override fun build(): ViewModelComponent = ViewModelComponentImpl()
	}

	class ViewModelComponentImpl : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
		override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = emptyMap()

		override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
	}
}
