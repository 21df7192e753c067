package app.imaging

/** Told how an asynchronous result ended: with its value, or with the failure. */
interface FutureCallback {
    fun onSuccess(result: Any?)

    fun onFailure(throwable: Throwable)
}
