package futures

/** Completes a future: with its value, or with a failure. */
interface ResultCallback {
    fun complete(value: Any?)

    fun fail(throwable: Throwable)
}
