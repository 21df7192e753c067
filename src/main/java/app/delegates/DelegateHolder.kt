package app.delegates

/** Holds the [Delegate] it passes its work to. */
interface DelegateHolder {
    fun getDelegate(): Delegate
}
