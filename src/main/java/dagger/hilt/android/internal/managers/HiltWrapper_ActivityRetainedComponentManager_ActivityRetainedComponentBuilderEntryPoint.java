package dagger.hilt.android.internal.managers;

/**
 * Hilt's generated public wrapper of the package-private manager's entry point: the app's singleton
 * component implements it, so ActivityRetainedComponentManager finds the retained-component builder.
 */
public interface HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
    extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
