package config

/** The key of one configuration option: its id and the class of its values. */
class ConfigKey(@JvmField val id: String, @JvmField val valueClass: Class<*>) {
    override fun equals(other: Any?): Boolean = other is ConfigKey && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Option($id)"
}
