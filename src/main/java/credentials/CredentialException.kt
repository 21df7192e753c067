package credentials

/** A Google ID credential's data could not be read. */
class CredentialException(cause: Throwable?) : Exception(cause)
