package futures

/** Turns one value into another. */
fun interface Transformer {
    fun apply(value: Any?): Any?
}
