package json

/** A type that cannot be read or built from JSON. */
class InvalidTypeException(message: String) : RuntimeException(message)
