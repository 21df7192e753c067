package app.delegates

/** An object that another one passes its work to. */
interface Delegate
