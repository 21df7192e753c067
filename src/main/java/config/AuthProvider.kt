package config

/** Gives configuration options. */
interface AuthProvider {
    fun getOrNull(key: ConfigKey): Any?
}
