package config

/** A builder of use case configurations. */
interface AuthCallbacks {
    /** The options being built. */
    fun getProvider(): AuthProvider

    /** The finished configuration. */
    fun createCredentialSource(): CredentialSource
}
