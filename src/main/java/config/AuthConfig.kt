package config

/** A configuration being built: options can be set. */
class AuthConfig private constructor() : AuthConfigUtils(emptyMap()) {
    @Synchronized
    fun put(key: ConfigKey, value: Any?) {
        options[key] = value
    }

    @Synchronized
    internal fun snapshot(): Map<ConfigKey, Any?> = LinkedHashMap(options)

    companion object {
        @JvmStatic
        fun create(): AuthConfig = AuthConfig()
    }
}
