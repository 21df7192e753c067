package config

/** A set of configuration options, by key. */
open class AuthConfigUtils(values: Map<ConfigKey, Any?>) : AuthProvider {
    @JvmField
    protected val options = LinkedHashMap<ConfigKey, Any?>(values)

    /** The value of [key], null when it is not set; a value of the wrong class is refused. */
    @Synchronized
    override fun getOrNull(key: ConfigKey): Any? {
        val value = options[key] ?: return null
        require(key.valueClass.isInstance(value)) { "Option ${key.id} holds a ${value.javaClass.name}" }
        return value
    }

    @Synchronized
    fun keys(): Set<ConfigKey> = LinkedHashSet(options.keys)

    companion object {
        /** A fixed copy of the options of [config]. */
        @JvmStatic
        fun build(config: AuthConfig): AuthConfigUtils = AuthConfigUtils(config.snapshot())
    }
}
