package app.encoding

/** Writes one kind of object as a single JSON value, through [EncoderContext.value]. */
fun interface ValueEncoder {
    fun encode(value: Any, context: EncoderContext)
}
