package app.manager

/** Marks the app's component as the one the component managers (activities, services) reach. */
interface ManagerEntryPoint : dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint