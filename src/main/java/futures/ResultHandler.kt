package futures

/** Takes the callback that completes a future; the result describes the future. */
fun interface ResultHandler {
    fun setResult(callback: ResultCallback): Any?
}
