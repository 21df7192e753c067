package app.entry

/** Marks the app's component as the entry point into its object graph. */
interface GraphEntryPoint : dagger.hilt.internal.GeneratedComponent, dagger.hilt.components.SingletonComponent