package config

/** A finished use case configuration. */
class CredentialSource(@JvmField val config: AuthConfigUtils)
