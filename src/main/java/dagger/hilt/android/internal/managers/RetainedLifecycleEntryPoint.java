package dagger.hilt.android.internal.managers;

/**
 * Hilt's entry point for the retained lifecycle is nested in a package-private class; the app's
 * retained component (di.RetainedComponentImpl) implements it through this public interface.
 */
public interface RetainedLifecycleEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
