package lambdas

/** Gets a result, or null and an error message. */
fun interface BiCallback {
    fun invoke(result: Any?, error: String?)
}
