package app.builder

/** Marks the app's component as the source of the builders of its child components. */
interface ChildBuilderEntryPoint : dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint