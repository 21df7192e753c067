package encoding

/** An object could not be encoded. */
class EncodingException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
