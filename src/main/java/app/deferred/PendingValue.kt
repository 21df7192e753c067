package app.deferred

/** A value that becomes available later; the one that delivers it is also a [app.provider.ListenableProvider]. */
interface PendingValue
