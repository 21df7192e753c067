package app.home

/** Marks the app's component as the injector of the Application. */
interface AppInjector
