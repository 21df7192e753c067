package app.builder

/** Marks the app's component as the source of the builders of its child components. */
interface ChildBuilderEntryPoint
