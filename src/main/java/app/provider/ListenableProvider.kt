package app.provider

/** A provider whose value may come later: [whenReady] calls the listener once it is there (at once if it already is). */
interface ListenableProvider {
    fun whenReady(listener: ReadyListener)
}
