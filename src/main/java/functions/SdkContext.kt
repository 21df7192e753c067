package functions

/** Supplies a value on demand. */
fun interface SdkContext {
    fun get(): Any?
}
