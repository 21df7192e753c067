package app.provider

/** An object could not be built (no usable constructor, or building it failed). */
class ConstructionException : RuntimeException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
