package configoptions

import config.ConfigKey

/** The options of a camera use case configuration. */
object ConfigKeys {
    @JvmField
    val TARGET_CLASS = ConfigKey("camerax.core.target.class", Class::class.java)

    @JvmField
    val NAME = ConfigKey("camerax.core.target.name", String::class.java)
}
