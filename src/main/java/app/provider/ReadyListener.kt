package app.provider

/** Told once the value of a [ListenableProvider] is available. */
fun interface ReadyListener {
    fun onReady(value: Any?)
}
