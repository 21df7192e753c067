package app.encoding

/** The encoders of a JSON data encoder, by the class they write, and what to do with null fields. */
class EncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, ObjectEncoder>,
    @JvmField val valueEncoders: Map<Class<*>, ValueEncoder>,
    @JvmField val fallbackEncoder: ObjectEncoder?,
    @JvmField val ignoreNullValues: Boolean,
)
