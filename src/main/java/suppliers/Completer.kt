package suppliers

import futures.ResultCallback

/** Starts the work of a future and hands it the callback that completes it; the result describes the future. */
fun interface Completer {
    fun attachCompleter(resultCallback: ResultCallback): Any?
}
