package app.encoding

/** Writes one kind of object as a JSON object, field by field, through [EncoderContext.add]. */
fun interface ObjectEncoder {
    fun encode(value: Any, context: EncoderContext)
}
